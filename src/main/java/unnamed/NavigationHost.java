package unnamed;

import com.melrerix.app.NavHostActivity;

/**
 * NavHostActivity's item listener for the bottom bar and the drawer; their item handlers
 * (TaggedWrapper) read its activity.
 */
public final class NavigationHost implements MenuHandlerRef, NavigationHandle {
    public final NavHostActivity activity;

    public NavigationHost(NavHostActivity activity) {
        this.activity = activity;
    }
}
