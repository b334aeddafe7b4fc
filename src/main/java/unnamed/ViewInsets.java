/*
 * Adapts InsetsListener to the platform insets listener. Each incoming WindowInsets is wrapped,
 * and the listener's answer is unwrapped again.
 */
package unnamed;

import android.view.View;

public final class ViewInsets {

    /**
     * listener gets every insets dispatch that reaches view.
     */
    public static void setListener(View view, InsetsListener listener) {
        // Setting this listener replaces any listener already on the view.
        view.setOnApplyWindowInsetsListener((v, insets) ->
                listener.onApplyWindowInsets(v, new WindowInsetsWrapper(insets)).toWindowInsets());
    }
}
