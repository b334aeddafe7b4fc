// Stand-in for appcompat's ToolbarActionBar: the support action bar a toolbar provides.
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarActionBar extends ActionBar {
    public final MaterialToolbar toolbar;
    public final AppCompatDelegateImpl.WindowCallback windowCallback;
    // The menu callback: the toolbar that shows the options menu; the delegate's window callback gets it.
    public final MaterialToolbar menuCallback;

    public ToolbarActionBar(MaterialToolbar toolbar, CharSequence title, AppCompatDelegateImpl.WindowCallback windowCallback) {
        this.toolbar = toolbar;
        this.windowCallback = windowCallback;
        this.menuCallback = toolbar;
        toolbar.setTitle(title);
        // The up button is the activity's onSupportNavigateUp.
        toolbar.setNavigationOnClickListener(v -> windowCallback.navigateUp());
    }

    @Override
    public void setDisplayShowTitleEnabled(boolean enabled) {
        toolbar.titleView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        toolbar.navigationButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHomeAsUpIndicator(Drawable indicator) {
        toolbar.setNavigationIcon(indicator);
    }
}
