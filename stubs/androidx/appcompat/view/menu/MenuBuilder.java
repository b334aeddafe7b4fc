// Stand-in for appcompat's MenuBuilder: a menu whose item taps go to its callback.
package androidx.appcompat.view.menu;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

public final class MenuBuilder {
    // The items; a PopupMenu gives a framework Menu that MenuInflater fills.
    public final Menu menu;
    public Callback callback;

    /** Told when an item of the menu is tapped. */
    public interface Callback {

        // Returns true when the item was handled.
        boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

        // The menu's mode changed.
        void onMenuModeChange(MenuBuilder menu);
    }

    public MenuBuilder(View owner) {
        menu = new PopupMenu(owner.getContext(), owner).getMenu();
    }

    // Hands a tapped item to the callback; false when there is none.
    public final boolean performItemAction(MenuItem item) {
        // Only the callback hears the tap here; the library's MenuBuilder first tries the item's
        // own click listener.
        return callback != null && callback.onMenuItemSelected(this, item);
    }
}
