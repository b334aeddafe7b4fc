// Stand-in for androidx.fragment.app.FragmentController: holds an activity's fragment host.
package androidx.fragment.app;

import unnamed.FragmentComponent;

public final class FragmentController {
    public final FragmentComponent host;

    public FragmentController(FragmentComponent host) {
        this.host = host;
    }
}
