/*
 * Process-wide cached thread pool shared by every execute call.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared background executor. Threads are made as needed, so a task that waits for another
 * (ensureLoaded waiting for its fetch) never blocks the one it waits for.
 */
public final class ExecutorHolder {
    /**
     * Idle threads are reused, and a cached pool has no upper bound, so a busy moment can add
     * threads.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
