// Stand-in for the navigation library's NavHostController with its FragmentNavigator: each destination's fragment shown in the host's view, back handled through the activity's dispatcher.
package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.e;

import java.util.ArrayList;

public final class NavHostController extends e {
    public final Fragment host;
    // Back pops the back stack while there is more than the start on it.
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            navigateUp();
        }
    };

    public NavHostController(Fragment host) {
        this.host = host;
        host.requireActivity().n().a(host.requireActivity(), backCallback);
    }

    @Override
    public void show(Entry top) {
        FragmentManager fragmentManager = host.i();
        if (top.shown == null) {
            Fragment fragment;
            try {
                fragment = (Fragment) Class.forName(top.destination.className).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot instantiate fragment " + top.destination.className, e);
            }
            fragment.setArguments(top.arguments);
            top.shown = fragment;
        }
        // The fragment shown so far gives up its view; it ends for good once its entry left the
        // back stack, else it keeps its state for back.
        for (Fragment old : new ArrayList<>(fragmentManager.c.added)) {
            if (old != top.shown) {
                fragmentManager.remove(old, !onBackStack(old));
            }
        }
        Fragment fragment = (Fragment) top.shown;
        if (!fragment.added) {
            fragmentManager.add(host.id, fragment);
        }
        backCallback.setEnabled(backStack.size() > 1);
    }

    public final boolean onBackStack(Fragment fragment) {
        for (Entry entry : backStack) {
            if (entry.shown == fragment) {
                return true;
            }
        }
        return false;
    }
}
