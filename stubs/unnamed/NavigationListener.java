// Stand-in for navigation-ui's ActionBarOnDestinationChangedListener: the support action bar's drawer or up button per destination.
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.melrerix.app.R;
import com.melrerix.app.core.BaseActivity;

public final class NavigationListener implements NavController.OnDestinationChangedListener {
    public final BaseActivity activity;
    // The app bar configuration (StartupLoadTask kind 4)
    public final StartupLoadTask configuration;

    public NavigationListener(BaseActivity activity, StartupLoadTask configuration) {
        this.activity = activity;
        this.configuration = configuration;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // No title is set from the destination's label, and fixed drawables are swapped rather
        // than an animated drawer arrow; navigation-ui's listener does both.
        ActionBar bar = activity.getSupportActionBar();
        boolean topLevel = configuration.isTopLevel(destination);
        if (topLevel && configuration.drawer == null) {
            // A top-level destination without a drawer has no button.
            bar.setDisplayHomeAsUpEnabled(false);
        } else {
            // The drawer button on top-level destinations, the up arrow elsewhere.
            bar.setHomeAsUpIndicator(activity.getDrawable(topLevel ? R.drawable.nav_ic_drawer : R.drawable.nav_ic_up));
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
