/*
 * Wrapper for the API 30 Window call that decides whether content fits inside the system bars.
 */
package unnamed;

import android.view.Window;

public final class EdgeToEdgeApi30 {

    /**
     * With false, the content is laid out behind the system bars.
     */
    public static void setDecorFits(Window window, boolean fits) {
        window.setDecorFitsSystemWindows(fits);
    }
}
