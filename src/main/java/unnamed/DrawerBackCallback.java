/*
 * Back-press callback that follows the drawer. It registers itself as a drawer listener, turns on
 * when the drawer opens and off when it closes, and closes the drawer when back arrives.
 */
package unnamed;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.melrerix.app.NavHostActivity;

/**
 * NavHostActivity's back callback: enabled while the drawer is open, back then closes it.
 */
public final class DrawerBackCallback extends OnBackPressedCallback implements DrawerLayout.DrawerListener {
    public final NavHostActivity activity;
    public final NavigationView navView;

    public DrawerBackCallback(NavHostActivity activity, NavigationView navView) {
        // Disabled at first, so back goes to other handlers until the drawer opens.
        super(false);
        this.activity = activity;
        this.navView = navView;
        activity.drawerLayout.addDrawerListener(this);
    }

    @Override
    public void handleOnBackPressed() {
        // The close is animated; onDrawerClosed then disables this callback.
        activity.drawerLayout.closeDrawer(navView, true);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setEnabled(true);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setEnabled(false);
    }
}
