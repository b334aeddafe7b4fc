// Stand-in for the navigation library's NavController: the graph, the back stack of destinations, and the listeners told of each change.
package androidx.navigation;

import android.os.Bundle;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract, with show left to a subclass, unlike the library's concrete NavController, which shows
 * destinations through its navigators.
 */
public abstract class NavController {
    public NavGraph graph;
    // The destinations shown, the current one last
    public final ArrayList<Entry> backStack = new ArrayList<>();
    public final ArrayList<OnDestinationChangedListener> listeners = new ArrayList<>();
    // Entries that a pop with popUpToSaveState removed, by the destination ids that restore them
    public final SparseArray<ArrayList<Entry>> savedStacks = new SparseArray<>();

    /** Told of the current destination when added and after each change. */
    public interface OnDestinationChangedListener {
        void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments);
    }

    /** A destination on the back stack with its arguments and whatever shows it. */
    public static final class Entry {
        public final NavDestination destination;
        public final Bundle arguments;
        public Object shown;

        public Entry(NavDestination destination, Bundle arguments) {
            this.destination = destination;
            this.arguments = arguments;
        }
    }

    // Shows the entry now on top of the back stack.
    public abstract void show(Entry entry);

    // Sets the graph and shows its start destination.
    public final void setGraph(NavGraph navGraph) {
        graph = navGraph;
        backStack.clear();
        push(graph.findNode(graph.startDestinationId, true), null);
    }

    // The graph
    public final NavGraph getGraph() {
        return graph;
    }

    // The current destination; null before a graph is set.
    public final NavDestination getCurrentDestination() {
        return backStack.isEmpty() ? null : backStack.get(backStack.size() - 1).destination;
    }

    public final void addOnDestinationChangedListener(OnDestinationChangedListener listener) {
        listeners.add(listener);
        if (!backStack.isEmpty()) {
            Entry top = backStack.get(backStack.size() - 1);
            listener.onDestinationChanged(this, top.destination, top.arguments);
        }
    }

    // Goes to a destination, or along an action of the current destination, with its arguments.
    public final void navigate(int resId, Bundle args, NavOptions options) {
        NavDestination current = getCurrentDestination();
        // Only the current destination's actions are searched. The library also searches the
        // enclosing graphs' actions, and when no options are passed it uses the action's own
        // options and default arguments.
        int destinationId = current != null ? current.actions.get(resId, resId) : resId;
        NavDestination destination = graph.findNode(destinationId, true);
        if (destination == null) {
            throw new IllegalArgumentException("Navigation action/destination " + resId
                    + " cannot be found from the current destination " + current);
        }
        if (options != null && options.popUpTo != -1) {
            // Pops the entries above popUpTo, and popUpTo itself when inclusive.
            int index = indexOf(options.popUpTo);
            if (index >= 0) {
                List<Entry> above = backStack.subList(options.popUpToInclusive ? index : index + 1, backStack.size());
                ArrayList<Entry> popped = new ArrayList<>(above);
                above.clear();
                if (options.popUpToSaveState) {
                    // Kept under popUpTo's id, unless that id keeps others already, and under the
                    // first popped destination's id.
                    if (savedStacks.indexOfKey(options.popUpTo) < 0) {
                        savedStacks.put(options.popUpTo, popped);
                    }
                    if (!popped.isEmpty()) {
                        savedStacks.put(popped.get(0).destination.id, popped);
                    }
                }
            }
        }
        ArrayList<Entry> saved = options != null && options.restoreState ? savedStacks.get(destination.id) : null;
        if (saved != null) {
            // restoreState: the entries kept for this destination go back on top, and every id
            // that kept them lets them go.
            for (int i = savedStacks.size() - 1; i >= 0; i--) {
                if (savedStacks.valueAt(i) == saved) {
                    savedStacks.removeAt(i);
                }
            }
            backStack.addAll(saved);
            changed(backStack.get(backStack.size() - 1));
            return;
        }
        if (options != null && options.singleTop && destination == getCurrentDestination()) {
            // singleTop: the top entry is replaced rather than stacked.
            backStack.remove(backStack.size() - 1);
        }
        push(destination, args);
    }

    // Pops the current destination; false when it is the only one.
    public final boolean navigateUp() {
        if (backStack.size() <= 1) {
            return false;
        }
        backStack.remove(backStack.size() - 1);
        changed(backStack.get(backStack.size() - 1));
        return true;
    }

    public final int indexOf(int destinationId) {
        for (int i = backStack.size() - 1; i >= 0; i--) {
            if (backStack.get(i).destination.id == destinationId) {
                return i;
            }
        }
        return -1;
    }

    public final void push(NavDestination destination, Bundle args) {
        Entry entry = new Entry(destination, args);
        backStack.add(entry);
        changed(entry);
    }

    // Listeners first, then the screen, so a screen's own title set while showing stays.
    public final void changed(Entry top) {
        for (OnDestinationChangedListener listener : new ArrayList<>(listeners)) {
            listener.onDestinationChanged(this, top.destination, top.arguments);
        }
        show(top);
    }
}
