// Stand-in for the core library's InputContentInfoCompat: content an IME commits.
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfoSource {
    void requestPermission();

    Object unwrap();

    ClipDescription getDescription();

    Uri getContentUri();

    Uri getLinkUri();
}
