// Stand-in for the fragment library's host callbacks (FragmentActivity's HostCallbacks): the activity's fragment manager.
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class FragmentComponent {
    public final FragmentManager fragmentManager;

    public FragmentComponent(FragmentActivity activity) {
        fragmentManager = new FragmentManager(activity, null);
    }
}
