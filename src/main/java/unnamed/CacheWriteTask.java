/*
 * Runnable that carries a JSON string and the preferences, so a channel cache write can run on a
 * background executor. Only kind 0 does anything: it calls ChannelCache.persistCache.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Channel cache writes run on the executor, picked by kind.
 */
public final class CacheWriteTask implements Runnable {
    public final String json;
    public final SharedPreferences prefs;
    /**
     * Any kind but 0 makes run do nothing.
     */
    public final int kind;

    public CacheWriteTask(String json, SharedPreferences prefs, int kind) {
        this.json = json;
        this.prefs = prefs;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Writes the group files, index.json and the fingerprint of json.
                ChannelCache.persistCache(json, prefs);
                break;
            default:
                break;
        }
    }
}
