package unnamed;

/**
 * Static entry point that NetworkMonitor's pending tasks are passed to.
 */
public final class PendingTasks {

    /**
     * Checks a task taken from NetworkMonitor.pendingTasks; nothing ever queues one.
     */
    public static void check(Object task) {
    }
}
