/*
 * Version of the same switch for older releases, done with system UI visibility flags on the decor
 * view.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public final class EdgeToEdgeLegacy {

    /**
     * Before API 30: with false, the layout flags put the content behind the system bars.
     */
    public static void setDecorFits(Window window, boolean fits) {
        View decor = window.getDecorView();
        int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        int vis = decor.getSystemUiVisibility();
        // Only the three layout bits change: fits clears them, and otherwise they are added. All
        // other visibility bits stay as they were.
        decor.setSystemUiVisibility(fits ? vis & ~layoutFlags : vis | layoutFlags);
    }
}
