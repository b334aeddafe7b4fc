/*
 * Runs SplashActivity work chosen by kind. Kind 0 runs ChannelCache.ensureLoaded off the main
 * thread, then posts SplashActivity.proceed to the activity's main handler with the result and the
 * wrapped task. Kind 1 runs the wrapped task only while the activity's destroyed flag is false.
 */
package unnamed;

import com.melrerix.app.SplashActivity;

/**
 * SplashActivity's guarded work, picked by kind.
 */
public final class GuardedTask implements Runnable {
    public final SplashActivity activity;
    public final Runnable task;
    public final int kind;

    public GuardedTask(SplashActivity activity, Runnable task, int kind) {
        this.activity = activity;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // On the executor: load the channel list, then hand the outcome to the main thread.
                boolean ready = ChannelCache.ensureLoaded(activity);
                // For kind 0, task must be an ActivityRunnable, or this cast fails on the main
                // thread.
                activity.mainHandler.post(() -> SplashActivity.proceed(activity, ready, (ActivityRunnable) task));
                break;
            }
            case 1:
                // A delayed intro step, dropped once the activity is destroyed.
                if (!activity.destroyed) task.run();
                break;
            default:
                break;
        }
    }
}
