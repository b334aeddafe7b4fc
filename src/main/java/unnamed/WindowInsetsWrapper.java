/*
 * Wraps WindowInsets in an InsetsImpl so that InsetsListener works with its own type;
 * toWindowInsets gives back the platform insets held by impl.
 */
package unnamed;

import android.view.WindowInsets;

/**
 * The insets a view received, as InsetsListener gets them.
 */
public final class WindowInsetsWrapper {
    public final InsetsImpl impl;

    public WindowInsetsWrapper(WindowInsets insets) {
        this.impl = new InsetsImpl(insets);
    }

    public WindowInsets toWindowInsets() {
        return impl.insets;
    }
}
