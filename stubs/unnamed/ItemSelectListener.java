// Stand-in for appcompat's MenuBuilder.Callback: told when an item of a Menu2 is tapped.
package unnamed;

import android.view.MenuItem;

public interface ItemSelectListener {

    // Returns true when the item was handled.
    boolean onNavigationItemSelected(Menu2 menu, MenuItem item);

    // The menu's mode changed.
    void onEvent(Menu2 menu);
}
