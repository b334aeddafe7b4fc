/*
 * Keeps NavHostActivity's chrome in step with navigation. On each destination change it sets the
 * title from the label, picks the drawer's checked item and checks the matching bottom bar item.
 */
package unnamed;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.navigation.NavigationView;
import com.melrerix.app.NavHostActivity;
import com.melrerix.app.R;

/**
 * NavHostActivity's destination listener: the title, the drawer's checked item and the bottom
 * bar's item follow the destination shown.
 */
public final class DestinationListener implements NavController.OnDestinationChangedListener {
    public final NavHostActivity activity;

    public DestinationListener(NavHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // The destination's label first; a screen may set a finer title as it shows.
        if (destination.label != null) {
            activity.titleView.setText(destination.label);
        }
        int id = destination.id;
        // The drawer checks its parental item on the parental screens and nothing elsewhere.
        NavigationView navView = activity.findViewById(R.id.nav_view);
        // Both parental screens map to the one drawer item; every other destination passes 0.
        navView.setCheckedItem(id == R.id.parentalSettingsFragment || id == R.id.parentalPinFragment
                ? R.id.nav_parental : 0);
        // The bottom bar checks the item of the screen shown, such as live TV after back.
        MenuItem item = activity.bottomNavView.getMenu().findItem(id);
        if (item != null) {
            activity.bottomNavView.check(item);
        }
    }
}
