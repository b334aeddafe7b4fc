/*
 * Robolectric tests for the channel cache's start path. They serve files through TestSupport and
 * reset static state between phases. They poll with TestSupport.runUntil because loads finish on
 * background threads. They cover the order in which ensureLoaded tries its sources, how loadIndex
 * and parseChannels reject bad input, and how saveChannels numbers the group files.
 */
package com.melrerix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CallbackAdapter;
import unnamed.ChannelCache;
import unnamed.ChannelEntry;

/**
 * A later start restores the list from the saved files without the content server, and
 * refreshes it 6 s later.
 */
@RunWith(RobolectricTestRunner.class)
public class CachedStartTest {
    android.app.Application app;

    @Before
    public void setUp() {
        // Static caches carry over between tests, so each test starts from a reset.
        TestSupport.resetStatics();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // @After runs even when a test fails midway, so the server is always stopped.
        TestSupport.stopServer();
    }

    /** A channel list with one category and one channel in it. */
    static String list(String c) {
        // Example: list("Net") gives one category "Net" and one channel "Net 1" in group "Net".
        return "{\"main_categories\":[\"" + c + "\"],\"channels\":[{\"name\":\"" + c
                + " 1\",\"group\":\"" + c + "\",\"url\":\"http://x/" + c + "\"}]}";
    }

    Intent started() {
        return shadowOf(app).peekNextStartedActivity();
    }

    /**
     * A depth-first walk that collects the text of every category_name view in layout order.
     */
    static void names(View v, List<String> out) {
        if (v.getId() == R.id.category_name) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) names(((ViewGroup) v).getChildAt(i), out);
        }
    }

    static List<String> categories(Activity a) {
        List<String> out = new ArrayList<>();
        names(a.getWindow().getDecorView(), out);
        return out;
    }

    @Test
    public void laterStartShowsTheSavedCategoriesWithoutTheServer() throws Exception {
        TestSupport.serve("tlisn.json", TestSupport.sample("tlisn.json"));
        TestSupport.network(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The first start fetches from the server and then opens the next activity. Taking that
        // activity off the queue makes the later started() check see only the second start's
        // activity.
        assertTrue(TestSupport.runUntil(() -> started() != null, 20000));
        shadowOf(app).getNextStartedActivity();
        // Waiting for index.json makes sure the list was saved to files before the server goes
        // away.
        assertTrue(TestSupport.runUntil(() -> ChannelCache.readFile(app, "index.json") != null, 10000));

        // With the server stopped and the statics reset, the second start can only use the saved
        // files.
        TestSupport.stopServer();
        TestSupport.resetStatics();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(TestSupport.runUntil(() -> started() != null, 20000));
        assertEquals(NavHostActivity.class.getName(), started().getComponent().getClassName());
        NavHostActivity main = Robolectric.buildActivity(NavHostActivity.class, started()).setup().get();
        List<String> saved = Arrays.asList("Arabic Channels", "Sports", "News");
        // The shown categories must match the saved list exactly and in order.
        assertTrue(TestSupport.runUntil(() -> categories(main).equals(saved), 10000));

        // The refresh scheduled by the start fetches the list once the server is back.
        TestSupport.serve("tlisn.json", list("Movies"));
        assertTrue(TestSupport.runUntil(() -> ChannelCache.getMainCategories().equals(List.of("Movies")), 10000));
    }

    /** Waits until the list taken is saved (the preferences copy goes last), then drops the files. */
    void written(SharedPreferences prefs) {
        assertTrue(TestSupport.runUntil(() -> ChannelCache.readFile(app, "tlisn.hash") != null && !prefs.contains("channels_json"), 5000));
        // Deleting index.json and tlisn.hash leaves only the preferences copy for the next
        // ensureLoaded.
        app.deleteFile("index.json");
        app.deleteFile("tlisn.hash");
    }

    @Test
    public void ensureLoadedTakesTheIndexThenThePreferencesCopyThenTheNetwork() throws Exception {
        SharedPreferences prefs = app.getSharedPreferences("sample_app_startup_cache", 0);
        TestSupport.serve("tlisn.json", list("Net"));
        // Both the index file and a preferences copy exist, and the index must win.
        ChannelCache.writeFile(app, "index.json", "{\"main_categories\":[\"Saved\"],\"groups\":{\"saved\":\"g1.json\"}}");
        prefs.edit().putString("channels_json", list("Prefs")).commit();
        assertTrue(ChannelCache.ensureLoaded(app));
        assertEquals(List.of("Saved"), ChannelCache.getMainCategories());
        // Nothing is fetched before the refresh, 6 s later.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        Thread.sleep(300);
        assertEquals(List.of("Saved"), ChannelCache.getMainCategories());
        // Past 6 s, the refresh fetches list("Net") and replaces the categories.
        assertTrue(TestSupport.runUntil(() -> ChannelCache.getMainCategories().equals(List.of("Net")), 5000));

        // No files: the preferences copy, with the server gone.
        written(prefs);
        TestSupport.stopServer();
        prefs.edit().putString("channels_json", list("Prefs")).commit();
        TestSupport.resetStatics();
        assertTrue(ChannelCache.ensureLoaded(app));
        assertEquals(List.of("Prefs"), ChannelCache.getMainCategories());
        // Group lookup uses the lower-cased name, so "Prefs" is found as "prefs".
        assertEquals(1, ChannelCache.getChannelsForGroup("prefs").size());

        // A corrupt copy falls through to the network.
        written(prefs);
        // A truncated JSON copy fails to parse, and ensureLoaded moves on to fetching.
        prefs.edit().putString("channels_json", "{\"channels\":[").commit();
        TestSupport.serve("tlisn.json", list("Net"));
        TestSupport.resetStatics();
        assertTrue(ChannelCache.ensureLoaded(app));
        assertEquals(List.of("Net"), ChannelCache.getMainCategories());
    }

    @Test
    public void loadIndexRejectsBlankOrGrouplessJsonAndKeepsWhatItHad() {
        // The group key " A " is stored trimmed and lower-cased, as the final check shows.
        assertTrue(ChannelCache.loadIndex(app, "{\"main_categories\":[\"A\"],\"groups\":{\" A \":\"g1.json\"}}"));
        // Blank text, no groups, empty groups, truncated JSON and null are each rejected.
        for (String bad : new String[]{" ", "{\"main_categories\":[\"B\"]}", "{\"main_categories\":[\"B\"],\"groups\":{}}", "{", null}) {
            assertFalse(bad, ChannelCache.loadIndex(app, bad));
        }
        // A rejected index leaves the earlier categories and group map untouched.
        assertEquals(List.of("A"), ChannelCache.getMainCategories());
        assertEquals("g1.json", ChannelCache.groupUrls.get("a"));
    }

    @Test
    public void parseChannelsNeedsNameAndUrlAndDropsRepeatedCategories() throws Exception {
        ArrayList<ChannelEntry> got = ChannelCache.parseChannels("{\"main_categories\":[\"News\",\" news \",\"\",\"Sports\"],"
                + "\"channels\":[{\"name\":\"A\",\"url\":\"u1\"},{\"name\":\"B\"},{\"url\":\"u3\"},{\"name\":\" \",\"url\":\"u4\"},5]}");
        // Only the first channel has both a non-blank name and a url; the number 5 is not an
        // object and is dropped too.
        assertEquals(1, got.size());
        assertEquals("u1", got.get(0).url);
        // " news " repeats "News" after trimming and case folding, and "" is empty, so both are
        // dropped and the first spelling stays.
        assertEquals(List.of("News", "Sports"), ChannelCache.getMainCategories());
        try {
            // A list without a channels array throws instead of returning an empty result.
            ChannelCache.parseChannels("{\"main_categories\":[]}");
            fail("no channels array");
        } catch (Exception expected) {
        }
    }

    @Test
    public void savedGroupsAreNumberedInOrderAndALaterGroupIsReadFromItsFile() throws Exception {
        // N2's group " news " folds into News, so News gets g1.json with two channels and Sports,
        // seen second, gets g2.json.
        ChannelCache.saveChannels(app, new ArrayList<>(List.of(new ChannelEntry("N1", "u1", "News", ""),
                new ChannelEntry("S1", "u2", "Sports", ""), new ChannelEntry("N2", "u3", " news ", ""))));
        JSONObject g1 = new JSONObject(ChannelCache.readFile(app, "g1.json"));
        assertEquals("News", g1.getString("group"));
        assertEquals(2, g1.getJSONArray("channels").length());
        assertEquals("Sports", new JSONObject(ChannelCache.readFile(app, "g2.json")).getString("group"));

        // A later start: the index from its file, then the Sports group opened from g2.json.
        TestSupport.resetStatics();
        assertTrue(ChannelCache.loadIndex(app, ChannelCache.readFile(app, "index.json")));
        ChannelViewModel model = new ChannelViewModel();
        // loadGroup delivers through CallbackAdapter kind 2 into the view model, which is why the
        // test waits on model.channels.
        ChannelCache.loadGroup(app, "Sports", new CallbackAdapter(2, model));
        assertTrue(TestSupport.runUntil(() -> model.channels.getValue() != null, 5000));
        List<ChannelEntry> sports = model.channels.getValue().data;
        // Only S1 belongs to Sports, and it is read back from g2.json.
        assertEquals(1, sports.size());
        assertEquals("u2", sports.get(0).url);
    }
}
