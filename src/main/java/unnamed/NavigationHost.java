/*
 * One listener object registered for both NavHostActivity's bottom navigation bar and its drawer,
 * holding that activity for the item handlers that read it.
 */
package unnamed;

import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.melrerix.app.NavHostActivity;

/**
 * NavHostActivity's item listener for the bottom bar and the drawer; their item handlers
 * (TaggedWrapper) read its activity.
 */
public final class NavigationHost implements NavigationBarView.OnItemSelectedListener, NavigationView.OnNavigationItemSelectedListener {
    public final NavHostActivity activity;

    public NavigationHost(NavHostActivity activity) {
        this.activity = activity;
    }
}
