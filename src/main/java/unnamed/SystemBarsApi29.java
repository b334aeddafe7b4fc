/*
 * Turns off the system's contrast enforcement for both bars of a window. These Window methods
 * exist only from API 29, so callers must check the SDK level first.
 */
package unnamed;

import android.view.Window;

public final class SystemBarsApi29 {

    /**
     * API 29: the bars keep the colours set on the window, with no contrast scrim added.
     */
    public static void configure(Window window) {
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(false);
    }
}
