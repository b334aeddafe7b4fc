// Stand-in for Media3's MediaItem.DrmConfiguration.Builder: scheme a and license URI b.
package unnamed;

import android.net.Uri;

import java.util.UUID;

public final class gs {
    public UUID a;
    public Uri b;
}
