/*
 * Makes a view ask the framework to dispatch window insets to it again.
 */
package unnamed;

import android.view.View;

public final class InsetsDispatcher {

    /**
     * Asks for a new insets dispatch to view.
     */
    public static void request(View view) {
        view.requestApplyInsets();
    }
}
