/*
 * Delayed Runnable for NetworkMonitor's handler. It reads and changes the monitor's checking flag,
 * generation counter and retry index, and retryLater posts the shared retryTask.
 */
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
        switch (kind) {
            case 1:
                // The running check timed out: its late result is dropped and the network counts
                // as offline until a retry succeeds.
                if (!monitor.checking) return;
                monitor.generation.incrementAndGet();
                monitor.checking = false;
                monitor.markOffline();
                retryLater(monitor);
                break;
            case 2:
                // A retry, while the network still has internet.
                if (monitor.hasInternet) monitor.scheduleCheck(false);
                break;
            default:
                break;
        }
    }

    /**
     * Schedules the next retry after the next of the five delays; after the last one, only a
     * network change starts a new check.
     */
    public static void retryLater(NetworkMonitor monitor) {
        // Removing the task first keeps at most one retryTask pending.
        monitor.handler.removeCallbacks(monitor.retryTask);
        if (monitor.retryIndex < NetworkMonitor.RETRY_DELAYS_MS.length) {
            // Example: with retryIndex 0, the first delay is posted and the index becomes 1. Once
            // the index equals the array length, nothing more is posted.
            monitor.handler.postDelayed(monitor.retryTask, NetworkMonitor.RETRY_DELAYS_MS[monitor.retryIndex++]);
        }
    }
}
