/*
 * Receives one group's parsed channel list and routes it to a listener by kind. Kind 0 updates a
 * CallbackAdapter's channel list. On failure it starts ChannelCache.loadStartupChannels with an
 * IndexFallbackCallback, which later reads the group from the cache. Kind 1 belongs to a batch
 * whose callbacks share a delivered flag and a remaining counter, so the ToggleListener is told
 * only once.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Gets one group's channels from GroupFetchTask (null on failure). Kind 0 serves loadGroup,
 * kind 1 one group of fetchGroupChannels' batch.
 */
public final class GroupLoadCallback {
    public final int kind;
    public final Object listener;
    public final AtomicBoolean delivered;
    public final AtomicInteger remaining;
    public final Context context;
    public final String title;

    /**
     * Batch constructor: delivered and remaining are shared by every callback of the batch, and
     * remaining must start at the number of groups; context and title stay null.
     */
    public GroupLoadCallback(AtomicBoolean delivered, AtomicInteger remaining, ToggleListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.delivered = delivered;
        this.remaining = remaining;
        this.context = null;
        this.title = null;
    }

    /**
     * Single-group constructor; delivered and remaining stay null, so this form only fits kind 0.
     */
    public GroupLoadCallback(CallbackAdapter listener, Context context, String title, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.delivered = null;
        this.remaining = null;
        this.context = context;
        this.title = title;
    }

    public final void onGroupLoaded(ArrayList channels) {
        switch (kind) {
            case 0:
                // A group that could not be read is looked for through the startup load.
                if (channels != null) {
                    ((CallbackAdapter) listener).updateChannelList(channels);
                } else {
                    ChannelCache.loadStartupChannels(context, new IndexFallbackCallback((CallbackAdapter) listener, title, 0));
                }
                break;
            case 1:
                // The batch answers once: false at the first failure, true when the last group is in.
                if (channels == null) {
                    if (delivered.compareAndSet(false, true)) ChannelCache.deliver((ToggleListener) listener, false);
                } else if (remaining.decrementAndGet() == 0 && delivered.compareAndSet(false, true)) {
                    ChannelCache.deliver((ToggleListener) listener, true);
                }
                break;
            default:
                break;
        }
    }
}
