/*
 * Loads one channel group off the main thread and turns it into ChannelEntry rows. run either
 * fetches a full URL through RemoteFiles with this object as the callback, or reads a saved file
 * through ChannelCache.readFile and parses it at once on the same thread. onResult parses the JSON
 * and stores the list in ChannelCache.channelsByGroup under ChannelCache.LOCK. It then passes a
 * separate copy to the GroupLoadCallback.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Loads one group's channels on the executor, picked by kind.
 */
public final class GroupFetchTask implements Runnable, RemoteFiles.Callback {
    public final Context context;
    public final String url;
    /**
     * Serves both as the fallback group label and, trimmed and lower-cased with Locale.ROOT, as
     * the cache key; IndexFallbackCallback looks groups up with the same key.
     */
    public final String title;
    public final GroupLoadCallback cb;
    public final int kind;

    public GroupFetchTask(Context context, String url, String title, GroupLoadCallback cb, int kind) {
        this.context = context;
        this.url = url;
        this.title = title;
        this.cb = cb;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // A full URL is fetched; a plain name is a group file saved by saveChannels.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    RemoteFiles.fetch(url, this);
                } else {
                    onResult(ChannelCache.readFile(context, url));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Parses a group file ({"group": title, "channels": [{name, url, logo}]}), stores the group
     * under LOCK and hands a copy to cb; null on any failure.
     */
    @Override
    public final void onResult(String body) {
        // Any exception, including a missing "channels" array, leaves list null so cb sees a
        // failure.
        ArrayList list = null;
        try {
            JSONObject root = new JSONObject(body);
            // The group stored on each entry comes from the file, falling back to title; the cache
            // key below always uses title.
            String group = root.optString("group", title).trim();
            JSONArray arr = root.getJSONArray("channels");
            list = new ArrayList();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.optJSONObject(i);
                // Elements that are not objects are skipped rather than failing the whole group.
                if (obj == null) continue;
                String name = obj.optString("name", "").trim();
                String streamUrl = obj.optString("url", "").trim();
                // Entries whose trimmed name or URL is empty are dropped, e.g. {"name":" A
                // ","url":""}; an empty logo is kept.
                if (!name.isEmpty() && !streamUrl.isEmpty()) {
                    list.add(new ChannelEntry(name, streamUrl, group, obj.optString("logo", "").trim()));
                }
            }
            synchronized (ChannelCache.LOCK) {
                // Example: title " Sports " is stored under "sports".
                ChannelCache.channelsByGroup.put(title.trim().toLowerCase(Locale.ROOT), list);
            }
            // The cached list stays with the cache; cb gets its own copy, so adding or removing
            // items there leaves the cached list as it was.
            list = new ArrayList(list);
        } catch (Exception e) {
            list = null;
        }
        // Called once per onResult, on whichever thread delivered the body.
        cb.onGroupLoaded(list);
    }
}
