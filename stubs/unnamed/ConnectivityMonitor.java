// Stand-in for Glide's connectivity monitor that restarts requests when the network returns.
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class ConnectivityMonitor implements ConnectivityMonitorFactory {

    @Override
    public void register(FragmentActivity activity) {
    }
}
