// Stand-in for the core library's ContentInfoCompat builder below API 31: keeps the parts itself.
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public final class PayloadBuilderCompat implements PayloadBuilder {
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public Object build() {
        // Returns the builder itself, not a ContentInfoCompat as the core library's build does.
        return this;
    }
}
