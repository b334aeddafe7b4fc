// Stand-in for the navigation library's NavDestination: one screen of a nav graph.
package androidx.navigation;

import android.util.SparseIntArray;

public class NavDestination {
    // The destination's id
    public int id;
    public CharSequence label;
    // The fragment class shown for this destination
    public String className;
    // Action id to the id of the destination it goes to
    public final SparseIntArray actions = new SparseIntArray();

    @Override
    public String toString() {
        return className + "(" + label + ")";
    }
}
