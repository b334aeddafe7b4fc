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
    public final Object s;
    public final WindowCallback v;
    // The support action bar
    public ActionBar x;
    public MenuInflater y;
    public CharSequence z;

    public AppCompatDelegateImpl(BaseActivity activity) {
        s = activity;
        v = new WindowCallback(activity);
    }

    // Creates the window-decor action bar when the theme has a window action bar.
    public final void B() {
        Activity activity = (Activity) s;
        if (x == null && activity.getWindow().hasFeature(Window.FEATURE_ACTION_BAR)) {
            x = new WindowDecorActionBar(activity);
        }
    }

    // Rebuilds the options menu from the activity and shows it on the toolbar, if there is one.
    public final void a() {
        MaterialToolbar toolbar = v.k;
        if (toolbar != null) {
            Menu menu = toolbar.getMenu();
            menu.clear();
            // false from the activity means no menu is shown.
            if (!v.activity.onCreateOptionsMenu(menu)) {
                menu.clear();
            }
            toolbar.showMenu(v);
        }
    }

    /** Routes the support action bar's menu and up button to the activity. */
    public static final class WindowCallback {
        public final BaseActivity activity;
        // The toolbar that shows the options menu; null without one.
        public MaterialToolbar k;

        public WindowCallback(BaseActivity activity) {
            this.activity = activity;
        }

        public final boolean onMenuItemSelected(android.view.MenuItem item) {
            return activity.onOptionsItemSelected(item);
        }

        public final boolean navigateUp() {
            return activity.y();
        }
    }
}
