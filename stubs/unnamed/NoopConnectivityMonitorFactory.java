// Stand-in for Glide's connectivity watch that does nothing (kind 27).
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class NoopConnectivityMonitorFactory implements ConnectivityMonitorFactory {
    public final int kind;

    public NoopConnectivityMonitorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public void register(FragmentActivity activity) {
    }
}
