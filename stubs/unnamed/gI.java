// Stand-in for Media3's Util: a is the SDK level.
package unnamed;

import android.os.Build;

public final class gI {
    public static final int a = Build.VERSION.SDK_INT;
}
