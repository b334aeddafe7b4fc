/*
 * A Runnable that carries a listener, a channel list and a kind, so the delivery can be posted and
 * performed later; kind 0 hands the list to updateChannelList.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Hands a group's channels to its listener on the main thread, picked by kind.
 */
public final class PostedGroupDelivery implements Runnable {
    public final CallbackAdapter listener;
    public final ArrayList channels;
    public final int kind;

    public PostedGroupDelivery(CallbackAdapter listener, ArrayList channels, int kind) {
        this.listener = listener;
        this.channels = channels;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any kind other than 0 runs as a no-op.
        switch (kind) {
            case 0:
                listener.updateChannelList(channels);
                break;
            default:
                break;
        }
    }
}
