// Stand-in for the navigation library's NavHostFragment.findNavController and Media3's Assertions.checkNotNull.
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

public final class Checks {

    public static <T> T checkNotNull(T reference) {
        // Throws IllegalStateException, where Media3 throws NullPointerException.
        if (reference == null) {
            throw new IllegalStateException();
        }
        return reference;
    }

    // The controller of the NavHostFragment that shows the fragment (or is it).
    public static NavController findNavController(Fragment fragment) {
        for (Fragment f = fragment; f != null; f = f.manager != null ? f.manager.parent : null) {
            if (f instanceof NavHostFragment) {
                return ((NavHostFragment) f).getNavController();
            }
        }
        throw new IllegalStateException("Fragment " + fragment + " does not have a NavController set");
    }
}
