// Stand-in for Media3's DefaultRenderersFactory; the stand-in player renders nothing.
package unnamed;

import android.content.Context;

public final class je {
    public final Context a;
    public final ig b;

    public je(Context context, ig params) {
        this.a = context;
        this.b = params;
    }
}
