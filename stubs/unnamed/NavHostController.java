// Stand-in for the navigation library's NavHostController with its FragmentNavigator: each destination's fragment shown in the host's view, back handled through the activity's dispatcher.
package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import java.util.ArrayList;

public final class NavHostController extends NavController {
    public final Fragment host;
    // Back pops the back stack while there is more than the start on it.
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            // Calls navigateUp, where the navigation library's callback pops the back stack.
            navigateUp();
        }
    };
    // Set while a fragment is being shown
    public boolean showing;

    public NavHostController(Fragment host) {
        this.host = host;
        // The activity is the callback's lifecycle owner here, while NavHostFragment ties the
        // callback to its own lifecycle.
        host.requireActivity().getOnBackPressedDispatcher().addCallback(host.requireActivity(), backCallback);
    }

    @Override
    public void show(Entry top) {
        // A navigation made by a fragment while it is being shown (in its onViewCreated) is shown
        // once that fragment is up.
        if (showing) {
            return;
        }
        showing = true;
        Entry entry = top;
        display(entry);
        while (backStack.get(backStack.size() - 1) != entry) {
            entry = backStack.get(backStack.size() - 1);
            display(entry);
        }
        showing = false;
        backCallback.setEnabled(backStack.size() > 1);
    }

    // Puts the entry's fragment in the host's view, made with the entry's arguments the first time.
    public final void display(Entry entry) {
        FragmentManager fragmentManager = host.getChildFragmentManager();
        if (entry.shown == null) {
            Fragment fragment;
            try {
                // Made by reflection through a public no-argument constructor, not through the
                // fragment manager's FragmentFactory as FragmentNavigator does it.
                fragment = (Fragment) Class.forName(entry.destination.className).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot instantiate fragment " + entry.destination.className, e);
            }
            fragment.setArguments(entry.arguments);
            entry.shown = fragment;
        }
        // The fragment shown so far gives up its view; it ends for good once its entry left the
        // back stack and no saved state keeps it, else it keeps its state for back or a restore.
        for (Fragment old : new ArrayList<>(fragmentManager.fragmentStore.added)) {
            if (old != entry.shown) {
                fragmentManager.remove(old, !onBackStack(old));
            }
        }
        Fragment fragment = (Fragment) entry.shown;
        if (!fragment.added) {
            fragmentManager.add(host.id, fragment);
        }
    }

    // Whether the fragment's entry is on the back stack or kept by a pop that saved its state.
    public final boolean onBackStack(Fragment fragment) {
        ArrayList<Entry> entries = new ArrayList<>(backStack);
        for (int i = 0; i < savedStacks.size(); i++) {
            entries.addAll(savedStacks.valueAt(i));
        }
        for (Entry entry : entries) {
            if (entry.shown == fragment) {
                return true;
            }
        }
        return false;
    }
}
