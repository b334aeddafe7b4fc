/*
 * Callback that receives one group's channels once the cache holds them.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Receives the channels of one group once the cache has them.
 */
public interface ChannelListCallback {
    void updateChannelList(ArrayList arrayList);
}
