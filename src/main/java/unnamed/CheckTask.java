/*
 * Connectivity check for NetworkMonitor. Kind 4 runs on the executor: it arms the monitor's
 * timeout, decides online from the validated flag or an HTTP probe, and posts the result to the
 * monitor's handler. report compares the generation captured at creation with the monitor's
 * current one, so a result from a superseded check never changes state. When online it resets the
 * retry index, sets ONLINE and runs the queued tasks; when offline it marks the monitor and
 * schedules a retry.
 */
package unnamed;

import android.net.Network;

import com.melrerix.app.NetworkState;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * NetworkMonitor's connectivity check, picked by kind.
 */
public final class CheckTask implements Runnable {
    /**
     * A check still running after this long counts as failed (TimeoutTask kind 1).
     */
    public static final long TIMEOUT_MS = 10000L;

    public final NetworkMonitor monitor;
    public final Network network;
    public final int generation;
    public final int kind;

    public CheckTask(NetworkMonitor monitor, Network network, int generation, int kind) {
        this.monitor = monitor;
        this.network = network;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                // On the executor: a network the system validated is online; any other must
                // answer one of the check URLs with 204. The result goes to the main thread.
                monitor.handler.removeCallbacks(monitor.checkTimeoutTask);
                monitor.handler.postDelayed(monitor.checkTimeoutTask, TIMEOUT_MS);
                // Short-circuit: a validated network skips the probe entirely.
                boolean online = monitor.validated || probe();
                // The result is computed here but applied on the handler, so the monitor's state
                // changes on that handler's thread.
                monitor.handler.post(() -> report(online));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Tries each check URL in order and stops at the first 204. Each attempt has 3-second connect
     * and read limits, so one URL can take up to about 6 seconds.
     */
    public final boolean probe() {
        for (String url : NetworkMonitor.CHECK_URLS) {
            HttpURLConnection conn = null;
            try {
                URL u = new URL(url);
                // With a network given, the connection is bound to it; otherwise the default route
                // is used.
                conn = (HttpURLConnection) (network != null ? network.openConnection(u) : u.openConnection());
                conn.setConnectTimeout(3000);
                conn.setReadTimeout(3000);
                conn.setUseCaches(false);
                // Any other status, or any exception, moves on to the next URL. The finally block
                // disconnects in every case.
                if (conn.getResponseCode() == 204) return true;
            } catch (Exception ignored) {
            } finally {
                if (conn != null) conn.disconnect();
            }
        }
        return false;
    }

    /**
     * On the main thread. A result from an older generation is dropped.
     */
    public final void report(boolean online) {
        if (generation != monitor.generation.get()) return;
        // The timeout is cancelled and checking cleared before the state changes, so the timeout
        // task cannot also report this check.
        monitor.handler.removeCallbacks(monitor.checkTimeoutTask);
        monitor.checking = false;
        if (online) {
            monitor.retryIndex = 0;
            monitor.setState(NetworkState.ONLINE);
            monitor.runPendingTasks();
        } else {
            monitor.markOffline();
            TimeoutTask.retryLater(monitor);
        }
    }
}
