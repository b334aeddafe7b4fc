// Stand-in for the core library's ContentInfoCompat builder.
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface PayloadBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    Object build();
}
