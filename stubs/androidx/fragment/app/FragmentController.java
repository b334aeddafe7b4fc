// Stand-in for androidx.fragment.app.FragmentController: holds an activity's fragment host.
package androidx.fragment.app;

import unnamed.FragmentComponent;

public final class FragmentController {
    public final FragmentComponent k;

    public FragmentController(FragmentComponent k) {
        this.k = k;
    }
}
