// Stand-in for appcompat's WindowDecorActionBar: the action bar a theme with windowActionBar supplies.
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;

public final class WindowDecorActionBar extends ActionBar {
    public final Activity activity;

    public WindowDecorActionBar(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setDisplayShowTitleEnabled(boolean enabled) {
        // Forwards to the framework action bar, unlike appcompat's, which drives its own decor
        // toolbar.
        activity.getActionBar().setDisplayShowTitleEnabled(enabled);
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        activity.getActionBar().setDisplayHomeAsUpEnabled(enabled);
    }

    @Override
    public void setHomeAsUpIndicator(Drawable indicator) {
        activity.getActionBar().setHomeAsUpIndicator(indicator);
    }
}
