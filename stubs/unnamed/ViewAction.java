// Stand-in for the core library's AccessibilityViewCommand as DrawerLayout uses it on a drawer view.
package unnamed;

import android.view.View;

public interface ViewAction {
    boolean perform(View view);
}
