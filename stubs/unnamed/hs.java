// Stand-in for Media3's MediaItem.DrmConfiguration.
package unnamed;

import android.net.Uri;

import java.util.UUID;

public final class hs {
    public final UUID a;
    public final Uri b;

    public hs(gs builder) {
        this.a = builder.a;
        this.b = builder.b;
    }
}
