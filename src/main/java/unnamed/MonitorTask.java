/*
 * Lets NetworkMonitor work be posted as a Runnable: kind 0 calls monitor.start on the handler's
 * thread, other kinds do nothing.
 */
package unnamed;

/**
 * NetworkMonitor work posted to its handler, picked by kind.
 */
public final class MonitorTask implements Runnable {
    public final NetworkMonitor monitor;
    public final int kind;

    public MonitorTask(NetworkMonitor monitor, int kind) {
        this.monitor = monitor;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Starts monitoring on the main thread.
                monitor.start();
                break;
            default:
                break;
        }
    }
}
