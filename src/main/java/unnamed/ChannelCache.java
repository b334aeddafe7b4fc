/*
 * Keeps the app's channel catalog in static state shared across threads, and ensureLoaded fills it
 * from the first source that works: what is already in memory, the index.json file in app storage,
 * a JSON copy in SharedPreferences, or a remote fetch that blocks. The data takes two shapes.
 * loadIndex fills groupUrls, which maps group keys to per-group file names or URLs, while
 * applyChannels and ensureLoaded fill a full channel list that rebuildGroupIndex groups into
 * channelsByGroup. The shared collections are read and changed under LOCK, and readers get copies.
 * Listener results reach the main thread through mainHandler, while fetches and file writes run on
 * ExecutorHolder or through RemoteFiles.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import com.melrerix.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ChannelCache {
    /**
     * Single monitor for the static collections and flags below; rebuildGroupIndex takes no lock
     * itself and relies on its callers holding this one.
     */
    public static final Object            LOCK                     = new Object();
    /**
     * ChannelEntry objects from a full channel list, filled here by applyChannels and
     * ensureLoaded; it stays empty when only the index was loaded.
     */
    public static final ArrayList         channels                 = new ArrayList();
    public static final ArrayList         mainCategories           = new ArrayList();
    /**
     * Display names in first-seen case, deduplicated case-insensitively; each name's logo sits in
     * arabicLogos under the lower-cased name.
     */
    public static final ArrayList         arabicSubcategories      = new ArrayList();
    public static final LinkedHashMap     arabicLogos              = new LinkedHashMap();
    /**
     * Group key to List of ChannelEntry; rebuildGroupIndex rebuilds it from channels, and a key
     * present here means fetchGroupChannels and loadGroup need no fetch for that group.
     */
    public static final HashMap           channelsByGroup          = new HashMap();
    public static int                     cacheHash                = 0;
    /**
     * Together with cacheHash, records the length and String.hashCode of the preferences JSON that
     * ensureLoaded last loaded; the length starts at -1.
     */
    public static int                     cacheLength              = -1;
    /**
     * Maps the trimmed, lower-cased group title to the value listed under groups; in an index.json
     * written by saveChannels, that value is a g<n>.json file name.
     */
    public static final HashMap           groupUrls                = new HashMap();
    /**
     * ready is set here by loadIndex, while cacheLoaded marks that channels was filled from a full
     * list; isReady accepts either.
     */
    public static boolean                 ready                    = false;
    public static boolean                 cacheLoaded              = false;
    /**
     * Keeps ensureLoaded from starting a second blocking fetch, or from scheduling a second
     * DelayedCacheTask.
     */
    public static boolean                 startupLoading           = false;
    public static boolean                 indexReady               = false;
    /**
     * Posts listener deliveries and delayed tasks to the main thread.
     */
    public static final Handler           mainHandler              = new Handler(Looper.getMainLooper());

    /**
     * Returns false and leaves all state as it was for blank input, malformed JSON (the exception
     * is caught) or a missing or empty groups object. Only after those checks are the category
     * lists, logos and groupUrls cleared and refilled.
     */
    public static boolean loadIndex(Context context, String json) {
        try {
            if (json.trim().isEmpty()) {
                return false;
            }
            JSONObject root = new JSONObject(json);
            JSONObject groupMap = root.optJSONObject("groups");
            if (groupMap == null || groupMap.length() == 0) {
                return false;
            }
            Object obj = LOCK;
            synchronized (obj) {
                mainCategories.clear();
                arabicSubcategories.clear();
                arabicLogos.clear();
                groupUrls.clear();

                JSONArray main = root.optJSONArray("main_categories");
                if (main != null) {
                    for (int i = 0; i < main.length(); i++) {
                        String category = main.optString(i, "").trim();
                        // Blank names and case-insensitive duplicates are dropped, so ["News",
                        // "news ", ""] yields just News.
                        if (!category.isEmpty() && !containsIgnoreCase(category, mainCategories)) {
                            mainCategories.add(category);
                        }
                    }
                }

                JSONArray sub = root.optJSONArray("arabic_subcategories");
                if (sub != null) {
                    for (int i = 0; i < sub.length(); i++) {
                        JSONObject entry = sub.optJSONObject(i);
                        if (entry == null) {
                            continue;
                        }
                        String name = entry.optString("name", "").trim();
                        String logo = entry.optString("logo", "").trim();
                        if (!name.isEmpty() && !containsIgnoreCase(name, arabicSubcategories)) {
                            arabicSubcategories.add(name);
                            // The logo key is lower-cased so getLogo can find it from any casing;
                            // a missing logo is stored as an empty string.
                            arabicLogos.put(name.toLowerCase(Locale.ROOT), logo);
                        }
                    }
                }

                java.util.Iterator keys = groupMap.keys();
                while (keys.hasNext()) {
                    String title = (String) keys.next();
                    // Keys are normalized the same way getChannelsForGroup and loadGroup normalize
                    // titles, so " Sports " and "sports" land on one entry and the later URL
                    // overwrites the earlier one.
                    String normalizedTitle = title.trim().toLowerCase(Locale.ROOT);
                    String url = groupMap.optString(title);
                    groupUrls.put(normalizedTitle, url);
                }

                // Only ready and indexReady are set; channels and cacheLoaded are untouched, so
                // hasCachedChannels stays false after an index-only load.
                ready = true;
                indexReady = true;
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Linear membership test that trims both sides and ignores case, used to deduplicate category
     * names. value must not be null, while a null list or null items simply do not match.
     */
    public static boolean containsIgnoreCase(String value, java.util.ArrayList list) {
        if (list != null) {
            int i = 0;
            int size = list.size();

            while(i < size) {
                String item = (String)list.get(i);
                if (item != null && item.trim().equalsIgnoreCase(value.trim())) {
                    return true;
                }

                ++i;
            }
        }

        return false;
    }

    /**
     * Calls the listener inline when already on the main thread and posts it otherwise, so
     * onToggled runs on the main thread.
     */
    public static void deliver(ToggleListener listener, boolean value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onToggled(value);
        } else {
            mainHandler.post(new DeliverTask(listener, value, 1));
        }
    }

    public static String getLogo(String category) {
        if (category == null) {
            return "";
        }
        synchronized (LOCK) {
            // For example getLogo(" News ") looks up "news"; null input or an unknown name gives
            // an empty string, never null.
            String logo = (String) arabicLogos.get(category.trim().toLowerCase(Locale.ROOT));
            return logo == null ? "" : logo;
        }
    }

    public static ArrayList getChannelsForGroup(String title) {
        synchronized (LOCK) {
            // title must not be null. The result is a fresh copy that callers may keep or change
            // without holding LOCK, and an unknown group gives an empty list.
            List entries = (List) channelsByGroup.get(title.trim().toLowerCase(Locale.ROOT));
            if (entries == null) {
                return new ArrayList();
            }
            return new ArrayList(entries);
        }
    }

    public static ArrayList getMainCategories() {
        synchronized (LOCK) {
            // The copy is made under LOCK, so a later load cannot change it under the caller.
            return new ArrayList(mainCategories);
        }
    }

    /**
     * True only when a full channel list was loaded and is non-empty; an index loaded by loadIndex
     * alone does not count.
     */
    public static boolean hasCachedChannels() {
        synchronized (LOCK) {
            if (cacheLoaded) {
                return !channels.isEmpty();
            }
            return false;
        }
    }

    /**
     * Fingerprint written to tlisn.hash: the length, a colon, then String.hashCode. For "{}" that
     * is "2:3938".
     */
    public static String hashOf(String json) {
        return json.length() + ":" + json.hashCode();
    }

    /**
     * Answers true when no ConnectivityManager is available or an exception occurs. It answers
     * false only when there is no active network or that network lacks the INTERNET capability.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean success = true;
        try {
            Context appContext = context.getApplicationContext();
            ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return true;
            }
            Network network = manager.getActiveNetwork();
            if (network == null) {
                return false;
            }
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
            if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                success = false;
            }
        } catch (Exception e) {
            return success;
        }
        return success;
    }

    /**
     * Either an index load (ready) or a non-empty full channel list counts as ready.
     */
    public static boolean isReady() {
        synchronized (LOCK) {
            if (ready) {
                return true;
            }
            if (cacheLoaded) {
                return !channels.isEmpty();
            }
            return false;
        }
    }

    /**
     * With channels already cached, it skips the fetch and reports the current network
     * availability to the listener. Otherwise it requests tlisn.json through RemoteFiles and hands
     * StartupLoadTask the listener and the startup preferences.
     */
    public static void loadStartupChannels(Context context, ToggleListener listener) {
        Context appContext = context.getApplicationContext();
        if (hasCachedChannels()) {
            deliver(listener, isNetworkAvailable(appContext));
            return;
        }
        SharedPreferences prefs = appContext.getSharedPreferences("sample_app_startup_cache", 0);
        RemoteFiles.fetch(
                "tlisn.json",
                new StartupLoadTask(listener, prefs, 15, false));
    }

    /**
     * Brings the per-group channel lists up to date without blocking the caller. A cached full
     * list is reported at once, a missing index is first loaded through loadStartupChannels, and
     * otherwise each group not yet in channelsByGroup is fetched on ExecutorHolder.
     */
    public static void fetchGroupChannels(Context context, ToggleListener listener) {
        Context appContext = context.getApplicationContext();
        if (hasCachedChannels()) {
            deliver(listener, true);
            return;
        }

        if (!isReady()) {
            FallbackCallback fallback = new FallbackCallback(appContext, 0, listener);
            Context appCtx = appContext.getApplicationContext();
            // Readiness is checked again because another thread may have finished loading since
            // the check above. In that case the fallback gets the network state instead of a
            // second startup load.
            if (isReady()) {
                deliver(fallback, isNetworkAvailable(appCtx));
            } else {
                loadStartupChannels(appCtx, fallback);
            }
            return;
        }

        ArrayList jobs = new ArrayList();
        Object obj = LOCK;
        synchronized (obj) {
            // Jobs are copied out under LOCK so that the fetches below start without holding it.
            Iterator iterator = groupUrls.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                if (!channelsByGroup.containsKey(entry.getKey())) {
                    jobs.add(new String[]{(String) entry.getKey(), (String) entry.getValue()});
                }
            }
        }

        if (jobs.isEmpty()) {
            deliver(listener, true);
            return;
        }

        // Every GroupLoadCallback shares this counter, which starts at the job count (3 for three
        // missing groups), and this delivered flag.
        AtomicInteger remaining = new AtomicInteger(jobs.size());
        AtomicBoolean delivered = new AtomicBoolean(false);

        Iterator iterator = jobs.iterator();
        while (iterator.hasNext()) {
            String[] job = (String[]) iterator.next();
            String groupTitle = job[0];
            String url = job[1];
            GroupLoadCallback cb = new GroupLoadCallback(delivered, remaining, listener, 1);
            ExecutorHolder.execute(new GroupFetchTask(appContext, url, groupTitle, cb, 0));
        }
    }

    public static void loadGroup(Context context, String title, CallbackAdapter listener) {
        Context appContext = context.getApplicationContext();
        String key = title.trim().toLowerCase(Locale.ROOT);

        String url;
        synchronized (LOCK) {
            List entries = (List) channelsByGroup.get(key);
            if (entries != null) {
                ArrayList copy = new ArrayList(entries);
                // The copy is posted even when loadGroup runs on the main thread, so the callback
                // always runs later and never inside loadGroup. The copy also stays stable after
                // LOCK is released.
                mainHandler.post(new PostedGroupDelivery(listener, copy, 0));
                return;
            }
            url = (String) groupUrls.get(key);
        }

        // A missing URL means the index is absent or lacks this group, so the startup list is
        // loaded and IndexFallbackCallback gets the title as the caller gave it.
        if (url == null) {
            loadStartupChannels(appContext, new IndexFallbackCallback(listener, title, 0));
            return;
        }

        // The fetch task gets the normalized key, while the callback keeps the caller's original
        // title.
        GroupLoadCallback cb = new GroupLoadCallback(listener, appContext, title, 0);
        ExecutorHolder.execute(new GroupFetchTask(appContext, url, key, cb, 0));
    }

    public static void setIndexReady() {
        synchronized (LOCK) {
            indexReady = true;
        }
    }

    /**
     * Malformed JSON throws before LOCK is taken and leaves state alone. Once parsing succeeds,
     * the category lists and logos are replaced even if the channels array then turns out to be
     * missing and an exception is thrown. The channel list is returned, not stored.
     */
    public static ArrayList parseChannels(String json) throws Exception {
        ArrayList result = new ArrayList();
        JSONObject root = new JSONObject(json);
        synchronized (LOCK) {
            mainCategories.clear();
            arabicSubcategories.clear();
            arabicLogos.clear();

            JSONArray mainCats = root.optJSONArray("main_categories");
            if (mainCats != null) {
                for (int i = 0; i < mainCats.length(); i++) {
                    String category = mainCats.optString(i, "").trim();
                    if (!category.isEmpty() && !containsIgnoreCase(category, mainCategories)) {
                        mainCategories.add(category);
                    }
                }
            }

            JSONArray subCats = root.optJSONArray("arabic_subcategories");
            if (subCats != null) {
                for (int i = 0; i < subCats.length(); i++) {
                    JSONObject entry = subCats.optJSONObject(i);
                    if (entry != null) {
                        String name = entry.optString("name", "").trim();
                        String logo = entry.optString("logo", "").trim();
                        if (!name.isEmpty() && !containsIgnoreCase(name, arabicSubcategories)) {
                            arabicSubcategories.add(name);
                            arabicLogos.put(name.toLowerCase(Locale.ROOT), logo);
                        }
                    }
                }
            }
        }

        JSONArray channelArray = root.optJSONArray("channels");
        if (channelArray == null) {
            throw new Exception("Missing channels array");
        }

        for (int i = 0; i < channelArray.length(); i++) {
            JSONObject obj = channelArray.optJSONObject(i);
            if (obj == null) {
                continue;
            }
            String name = obj.optString("name", "").trim();
            String groupTitle = obj.optString("group", "").trim();
            String logo = obj.optString("logo", "").trim();
            String url = obj.optString("url", "").trim();
            // Channels without a name or URL are skipped; group and logo may be empty, and
            // duplicates are kept.
            if (!name.isEmpty() && !url.isEmpty()) {
                result.add(new ChannelEntry(name, url, groupTitle, logo));
            }
        }
        return result;
    }

    /**
     * Does nothing without an Application.instance or with an empty channel list, and swallows any
     * failure. The list is copied under LOCK so the file writes run without holding it.
     */
    public static void persistCache(String json, SharedPreferences prefs) {
        Application keeper = Application.instance;
        if (keeper == null) {
            return;
        }
        try {
            ArrayList snapshot;
            synchronized (LOCK) {
                snapshot = new ArrayList(channels);
            }
            if (snapshot.isEmpty()) {
                return;
            }
            saveChannels(keeper, snapshot);
            // The hash file is written after the group files and the index, so it exists only once
            // saveChannels has completed.
            writeFile(keeper, "tlisn.hash", hashOf(json));
            // The preferences copy is removed only after the files are written. If a write
            // throws, that copy stays as a fallback.
            if (prefs != null && prefs.contains("channels_json")) {
                prefs.edit().remove("channels_json").apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Takes a channel list fetched from the content server: channels and the group index are
     * replaced under LOCK, the JSON is kept in preferences until the files are written, and
     * CacheWriteTask writes them on the executor. A malformed or empty list returns false and
     * leaves the channels alone.
     */
    public static boolean applyChannels(String json, SharedPreferences prefs) {
        ArrayList parsed;
        try {
            parsed = parseChannels(json);
        } catch (Exception e) {
            return false;
        }
        if (parsed.isEmpty()) {
            return false;
        }
        synchronized (LOCK) {
            channels.clear();
            channels.addAll(parsed);
            // rebuildGroupIndex has no lock of its own, so it has to stay inside this block.
            rebuildGroupIndex();
            cacheLoaded = true;
            indexReady = true;
        }
        if (prefs != null) {
            prefs.edit().putString("channels_json", json).apply();
        }
        ExecutorHolder.execute(new CacheWriteTask(json, prefs, 0));
        return true;
    }

    /**
     * Tries the sources in order and stops at the first that works: current state; index.json,
     * followed by a DelayedRefreshTask 6 seconds later; the preferences JSON, followed by a file
     * write and a DelayedCacheTask; and finally a remote fetch that blocks this thread for up to
     * 30 seconds. False means nothing loaded or another call is already fetching.
     */
    public static boolean ensureLoaded(Context context) {
        if (context == null) {
            return false;
        }
        Context appContext = context.getApplicationContext();
        if (isReady()) {
            return true;
        }

        String indexJson = readFile(appContext, "index.json");
        if (indexJson != null && loadIndex(appContext, indexJson)) {
            mainHandler.postDelayed(new DelayedRefreshTask(appContext, 1), 6000L);
            return true;
        }

        SharedPreferences prefs = context.getSharedPreferences("sample_app_startup_cache", 0);
        String cached = prefs.getString("channels_json", "");
        if (cached != null && !cached.trim().isEmpty()) {
            ArrayList parsed = new ArrayList();
            try {
                parsed = parseChannels(cached);
            } catch (Exception e) {
                parsed.clear();
            }

            if (!parsed.isEmpty()) {
                Object obj = LOCK;
                synchronized (obj) {
                    channels.clear();
                    channels.addAll(parsed);
                    // Records which preferences JSON is in memory by its hashCode and length.
                    cacheHash = cached.hashCode();
                    cacheLength = cached.length();
                    ExecutorHolder.execute(new CacheWriteTask(cached, prefs, 0));
                    rebuildGroupIndex();
                    cacheLoaded = true;
                    indexReady = true;
                }

                obj = LOCK;
                synchronized (obj) {
                    // Only a call that finds startupLoading false schedules the DelayedCacheTask.
                    if (!startupLoading) {
                        startupLoading = true;
                        Context ctx = context.getApplicationContext();
                        mainHandler.postDelayed(new DelayedCacheTask(ctx, 2, prefs), 6000L);
                    }
                }
                return true;
            }
        }

        Object obj = LOCK;
        synchronized (obj) {
            if (cacheLoaded) {
                return true;
            }
            // Another thread is already fetching, so this call returns false at once instead of
            // waiting for that fetch.
            if (startupLoading) {
                return false;
            }
            startupLoading = true;
        }

        boolean fetched;
        try {
            context.getApplicationContext();
            fetched = fetchAndWait(prefs);
        } catch (Throwable th) {
            synchronized (LOCK) {
                startupLoading = false;
            }
            throw th;
        }

        synchronized (obj) {
            startupLoading = false;
        }
        return fetched;
    }

    /**
     * Reads the whole private file as UTF-8, with '/' in the name replaced by '_' just as
     * writeFile does. A missing or unreadable file gives null rather than an exception.
     */
    public static String readFile(Context context, String name) {
        try {
            FileInputStream fis = context.openFileInput(name.replace('/', '_'));
            Throwable throwable = null;
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                while (true) {
                    int bytesRead = fis.read(buffer);
                    // read returns -1 at the end of the stream; the loop also stops on a
                    // zero-length read.
                    if (bytesRead <= 0) {
                        break;
                    }
                    bos.write(buffer, 0, bytesRead);
                }
                return new String(bos.toByteArray(), StandardCharsets.UTF_8);
            } catch (Throwable t1) {
                throwable = t1;
                throw t1;
            } finally {
                if (fis != null) {
                    if (throwable != null) {
                        try {
                            fis.close();
                        } catch (Throwable t2) {
                            throwable.addSuppressed(t2);
                        }
                    } else {
                        fis.close();
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Groups channels by groupKey, keeping list order within each group and skipping null entries.
     * For groups A, B, A, the A list holds the first and third channels.
     */
    public static void rebuildGroupIndex() {
        channelsByGroup.clear();
        for (ChannelEntry channel : (ArrayList<ChannelEntry>) channels) {
            if (channel == null) {
                continue;
            }
            String key = channel.groupKey;
            List list = (List) channelsByGroup.get(key);
            if (list == null) {
                list = new ArrayList();
                channelsByGroup.put(key, list);
            }
            list.add(channel);
        }
    }

    /**
     * result is a one-element array so that FetchWaitCallback can hand a value back. The answer
     * counts only if the latch reaches zero within 30 seconds; a timeout or an interruption gives
     * false.
     */
    public static boolean fetchAndWait(SharedPreferences prefs) {
        boolean[] result = new boolean[]{false};
        CountDownLatch latch = new CountDownLatch(1);
        try {
            RemoteFiles.fetch("tlisn.json", new FetchWaitCallback(result, prefs, latch, 6));
            if (latch.await(30L, TimeUnit.SECONDS)) {
                return result[0];
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Writes one file per group, numbered g1.json, g2.json and so on in the order the groups first
     * appear, then index.json mapping each group key to its file. Channels in groups A, B, A give
     * g1.json with both A channels, g2.json with B, and groups {A: g1.json, B: g2.json}.
     */
    public static void saveChannels(Context context, ArrayList list) throws JSONException {
        LinkedHashMap grouped = new LinkedHashMap();
        HashMap groupTitles = new HashMap();

        for (ChannelEntry channel : (ArrayList<ChannelEntry>) list) {
            if (channel == null) {
                continue;
            }
            String key = channel.groupKey;
            List bucket = (List) grouped.get(key);
            if (bucket == null) {
                bucket = new ArrayList();
                grouped.put(key, bucket);
                String title = channel.groupTitle;
                // The trimmed title of the first channel seen in a group is used for the whole
                // group.
                groupTitles.put(key, title == null ? "" : title.trim());
            }
            bucket.add(channel);
        }

        JSONObject groupsJson = new JSONObject();
        int counter = 0;

        Iterator iterator = grouped.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            JSONArray arr = new JSONArray();
            for (ChannelEntry channel : (List<ChannelEntry>) entry.getValue()) {
                JSONObject obj = new JSONObject();
                obj.put("name", channel.name);
                obj.put("url", channel.url);
                String logo = channel.logo;
                obj.put("logo", logo == null ? "" : logo);
                arr.put(obj);
            }
            JSONObject groupFile = new JSONObject();
            groupFile.put("group", groupTitles.get(entry.getKey()));
            groupFile.put("channels", arr);
            String fileName = "g" + (++counter) + ".json";
            writeFile(context, fileName, groupFile.toString());
            groupsJson.put((String) entry.getKey(), fileName);
        }

        JSONObject index = new JSONObject();
        // The categories are read under LOCK so that a concurrent parse cannot clear them
        // mid-write; the result has the layout loadIndex reads back.
        synchronized (LOCK) {
            JSONArray mainArr = new JSONArray();
            for (String cat : (ArrayList<String>) mainCategories) {
                mainArr.put(cat);
            }
            index.put("main_categories", mainArr);

            JSONArray subArr = new JSONArray();
            for (String cat : (ArrayList<String>) arabicSubcategories) {
                JSONObject subObj = new JSONObject();
                subObj.put("name", cat);
                String logo = (String) arabicLogos.get(cat.toLowerCase(Locale.ROOT));
                subObj.put("logo", logo == null ? "" : logo);
                subArr.put(subObj);
            }
            index.put("arabic_subcategories", subArr);
        }

        index.put("groups", groupsJson);
        writeFile(context, "index.json", index.toString());
    }

    /**
     * Mode 0 is MODE_PRIVATE and replaces any existing file. A write error is thrown on, so
     * persistCache writes no index.json for a missing group file and keeps the preferences copy.
     */
    public static void writeFile(Context context, String name, String content) {
        try {
            FileOutputStream fos = context.openFileOutput(name.replace('/', '_'), 0);
            Throwable throwable = null;
            try {
                fos.write(content.getBytes(StandardCharsets.UTF_8));
            } catch (Throwable t1) {
                throwable = t1;
                throw t1;
            } finally {
                if (fos != null) {
                    if (throwable != null) {
                        try {
                            fos.close();
                        } catch (Throwable t2) {
                            throwable.addSuppressed(t2);
                        }
                    } else {
                        fos.close();
                    }
                }
            }
        } catch (Exception e) {
            // The IOException is wrapped in an unchecked exception, so callers without a throws
            // clause still see the failure.
            throw new IllegalStateException(e);
        }
    }
}
