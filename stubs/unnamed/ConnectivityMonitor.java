// Stand-in for Glide's connectivity monitor factory, chosen when GlideFlags allow it; its register() watches no network here.
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class ConnectivityMonitor implements ConnectivityMonitorFactory {

    @Override
    public void register(FragmentActivity activity) {
    }
}
