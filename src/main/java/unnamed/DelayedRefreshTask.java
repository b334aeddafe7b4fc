/*
 * Delayed runnable for the channel cache. Kind 1 starts a background refetch of the list unless a
 * load is already running.
 */
package unnamed;

import android.content.Context;

/**
 * The channel cache's delayed work, picked by kind.
 */
public final class DelayedRefreshTask implements Runnable {
    public final Context context;
    public final int kind;

    public DelayedRefreshTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                // After a start from index.json: fetch the list again in the background, unless a
                // startup load or refresh is already running.
                synchronized (ChannelCache.LOCK) {
                    if (ChannelCache.startupLoading) return;
                    ChannelCache.startupLoading = true;
                }
                // The fetch starts outside the lock and receives the startup cache preferences.
                RemoteFiles.fetch("tlisn.json", new StartupLoadTask(null,
                        context.getSharedPreferences("sample_app_startup_cache", 0), 15, true));
                break;
            default:
                break;
        }
    }
}
