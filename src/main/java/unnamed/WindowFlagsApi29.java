/*
 * Adjusts a window's flags for drawing its own system bar backgrounds: translucency off,
 * background drawing on.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

public final class WindowFlagsApi29 {

    /**
     * The window draws the bar backgrounds itself, in its own colours, not translucent ones.
     */
    public static void configure(Window window) {
        // Both translucent flags are cleared together with one combined mask.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }
}
