/*
 * Once the startup channel load finishes, reads one group from ChannelCache.channelsByGroup and
 * pushes it to a CallbackAdapter. The isOn outcome is ignored; only the cache decides whether the
 * group is now known.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Runs after the startup load that loadGroup started for a group it did not know, picked by kind.
 */
public final class IndexFallbackCallback implements ToggleListener {
    public final CallbackAdapter listener;
    public final String title;
    public final int kind;

    public IndexFallbackCallback(CallbackAdapter listener, String title, int kind) {
        this.listener = listener;
        this.title = title;
        this.kind = kind;
    }

    @Override
    public final void onToggled(boolean isOn) {
        switch (kind) {
            case 0: {
                // The group's channels as the load left them; null (shown empty) when still
                // unknown.
                ArrayList list = null;
                synchronized (ChannelCache.LOCK) {
                    // The key must match GroupFetchTask's: trimmed and lower-cased with
                    // Locale.ROOT.
                    List entries = (List) ChannelCache.channelsByGroup.get(title.trim().toLowerCase(Locale.ROOT));
                    // Copied inside the lock, so the adapter's list is separate from the cached
                    // one.
                    if (entries != null) list = new ArrayList(entries);
                }
                listener.updateChannelList(list);
                break;
            }
            default:
                break;
        }
    }
}
