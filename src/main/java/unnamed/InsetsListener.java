package unnamed;

import android.view.View;

/**
 * Callback that gets a view's insets and may consume or change them before they pass on.
 */
public interface InsetsListener {

    /**
     * Gets the insets view received and returns the insets to pass on.
     */
    WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets);
}
