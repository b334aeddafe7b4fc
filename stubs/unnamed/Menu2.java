// Stand-in for appcompat's MenuBuilder: a menu whose item taps go to its callback.
package unnamed;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

public final class Menu2 {
    // The items; a PopupMenu gives a framework Menu that MenuInflater fills.
    public final Menu menu;
    public ItemSelectListener callback;

    public Menu2(View owner) {
        menu = new PopupMenu(owner.getContext(), owner).getMenu();
    }

    // Hands a tapped item to the callback; false when there is none.
    public final boolean performItemAction(MenuItem item) {
        return callback != null && callback.onNavigationItemSelected(this, item);
    }
}
