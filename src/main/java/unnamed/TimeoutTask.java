package unnamed;

/**
 * NetworkMonitor's delayed tasks: kind 1 ends a check that takes too long, kind 2 checks again.
 */
public final class TimeoutTask implements Runnable {
    public final NetworkMonitor monitor;
    public final int kind;

    public TimeoutTask(NetworkMonitor monitor, int kind) {
        this.monitor = monitor;
        this.kind = kind;
    }

    @Override
    public final void run() {
        NetworkMonitor m = monitor;
        switch (kind) {
            case 1:
                // The running check timed out: its late result is dropped and the network counts
                // as offline until a retry succeeds.
                if (!m.checking) return;
                m.generation.incrementAndGet();
                m.checking = false;
                m.markOffline();
                retryLater(m);
                break;
            case 2:
                // A retry, while the network still has internet.
                if (m.hasInternet) m.scheduleCheck(false);
                break;
            default:
                break;
        }
    }

    /**
     * Schedules the next retry after the next of the five delays; after the last one, only a
     * network change starts a new check.
     */
    public static void retryLater(NetworkMonitor m) {
        m.handler.removeCallbacks(m.retryTask);
        if (m.retryIndex < NetworkMonitor.RETRY_DELAYS_MS.length) {
            m.handler.postDelayed(m.retryTask, NetworkMonitor.RETRY_DELAYS_MS[m.retryIndex++]);
        }
    }
}
