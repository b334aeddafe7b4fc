// Stand-in for appcompat's AppCompatDelegateImpl: an activity's support action bar and options menu.
package unnamed;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.Window;

import com.google.android.material.appbar.MaterialToolbar;
import com.melrerix.app.core.BaseActivity;

public final class AppCompatDelegateImpl {
    // The host activity
    public final Object host;
    public final WindowCallback appCompatWindowCallback;
    // The support action bar
    public ActionBar actionBar;
    public MenuInflater menuInflater;
    public CharSequence title;

    public AppCompatDelegateImpl(BaseActivity activity) {
        host = activity;
        appCompatWindowCallback = new WindowCallback(activity);
    }

    // Creates the window-decor action bar when the theme has a window action bar.
    public final void initWindowDecorActionBar() {
        Activity activity = (Activity) host;
        if (actionBar == null && activity.getWindow().hasFeature(Window.FEATURE_ACTION_BAR)) {
            actionBar = new WindowDecorActionBar(activity);
        }
    }

    // Rebuilds the options menu from the activity and shows it on the toolbar, if there is one.
    public final void invalidateOptionsMenu() {
        MaterialToolbar toolbar = appCompatWindowCallback.actionBarCallback;
        if (toolbar != null) {
            Menu menu = toolbar.getMenu();
            menu.clear();
            // false from the activity means no menu is shown.
            if (!appCompatWindowCallback.activity.onCreateOptionsMenu(menu)) {
                menu.clear();
            }
            toolbar.showMenu(appCompatWindowCallback);
        }
    }

    /** Routes the support action bar's menu and up button to the activity. */
    public static final class WindowCallback {
        public final BaseActivity activity;
        // The action bar's menu callback: the toolbar that shows the options menu; null without one.
        public MaterialToolbar actionBarCallback;

        public WindowCallback(BaseActivity activity) {
            this.activity = activity;
        }

        public final boolean onMenuItemSelected(android.view.MenuItem item) {
            return activity.onOptionsItemSelected(item);
        }

        public final boolean navigateUp() {
            return activity.onSupportNavigateUp();
        }
    }
}
