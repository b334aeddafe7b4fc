/*
 * Stores only its kind; it declares no reselect handling of its own.
 */
package unnamed;

import com.google.android.material.navigation.NavigationBarView;

/**
 * The bottom bar's reselect listener: kind 19, reselecting the current item does nothing.
 */
public final class SelectionListener implements NavigationBarView.OnItemReselectedListener {
    public final int kind;

    public SelectionListener(int kind) {
        this.kind = kind;
    }
}
