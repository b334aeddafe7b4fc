/*
 * System network callback that forwards events by kind: kind 0 to a NetworkMonitor and kind 1 to a
 * PlayerActivity. Most cases hand the event to the target's handler instead of acting on the
 * calling thread. The player's onLost sets its stalled flag directly.
 */
package unnamed;

import android.net.ConnectivityManager;

import com.melrerix.app.PlayerActivity;

/**
 * Network callback; kind 0 reports to a NetworkMonitor, kind 1 to a PlayerActivity.
 */
public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    public final int kind;
    public final Object target;

    public ConnectivityCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAvailable(android.net.Network network) {
        switch (kind) {
            case 0: {
                // The monitor takes the new network on its handler.
                NetworkMonitor monitor = (NetworkMonitor) target;
                // The capabilities are passed as null here; handleNetworkUpdate gets them only
                // from onCapabilitiesChanged.
                monitor.handler.post(() -> NetworkMonitor.handleNetworkUpdate(monitor, network, null, false));
                break;
            }
            case 1: {
                // Back on the main thread: a VPN ends playback, else a stalled player retries
                PlayerActivity activity = (PlayerActivity) target;
                activity.mainHandler.post(new RetryRunnable(activity, 1));
                break;
            }
        }
    }

    @Override
    public void onLost(android.net.Network network) {
        switch (kind) {
            case 0: {
                // The monitor re-reads the active network when its own is lost.
                NetworkMonitor monitor = (NetworkMonitor) target;
                monitor.handler.post(() -> {
                    // Only the loss of the network the monitor is using triggers a re-read; losing
                    // any other network is ignored.
                    if (network.equals(monitor.activeNetwork)) monitor.checkActiveNetwork();
                });
                break;
            }
            case 1:
                // Playback stalls; a network coming back retries it
                ((PlayerActivity) target).stalled = true;
                break;
        }
    }

    @Override
    public void onCapabilitiesChanged(android.net.Network network, android.net.NetworkCapabilities caps) {
        // Kind 1 ignores capability changes.
        switch (kind) {
            case 0: {
                // The monitor takes the new capabilities (internet, validated) on its handler.
                NetworkMonitor monitor = (NetworkMonitor) target;
                monitor.handler.post(() -> NetworkMonitor.handleNetworkUpdate(monitor, network, caps, false));
                break;
            }
        }
    }
}
