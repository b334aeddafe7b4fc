// Stand-in for androidx.fragment.app.FragmentStore: a fragment manager's added fragments.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public final class FragmentStore {
    public final ArrayList<Fragment> added = new ArrayList<>();

    public final List<Fragment> getFragments() {
        // The live list is returned here; androidx returns a copy.
        return added;
    }
}
