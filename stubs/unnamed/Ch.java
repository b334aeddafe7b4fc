// Stand-in for Media3's ExoPlayer.Builder: e supplies the renderers factory, f the load control, v marks it built.
package unnamed;

import android.content.Context;

public final class Ch {
    public final Context a;
    public yd e;
    public yd f;
    public boolean v;

    public Ch(Context context) {
        this.a = context;
    }
}
