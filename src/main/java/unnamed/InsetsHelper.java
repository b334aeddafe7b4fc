/*
 * Sets the system-bar behavior on a WindowInsetsController, a type that exists only from API 30,
 * so callers must check the version first.
 */
package unnamed;

import android.view.WindowInsetsController;

/**
 * API 30 calls for PlayerActivity's hidden bars.
 */
public final class InsetsHelper {

    /** Hidden bars come back for a while on a swipe, then hide again. */
    public static void applySystemBarsBehavior(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
