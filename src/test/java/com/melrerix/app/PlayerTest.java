/*
 * Drives PlayerActivity under Robolectric against a local ContentServer whose root handler is
 * swapped for a wrapper that logs each request and then serves it as before. Tests can therefore
 * assert both on the player's state and on which URLs were fetched, with which headers. setUp
 * resets the app's statics, serves three playlists, forces the network online and advances the
 * looper 2 s. play builds an activity from an intent and waits for its player to leave buffering.
 * tearDown clears the proxy property that one test sets, so it cannot leak into later tests.
 */
package com.melrerix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ContentServer;

/**
 * A channel tap opens the player, which requests its source through the content stand-in;
 * sources, switching, retries and the refused starts.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    Application app;
    String base;
    /** Each request the stand-in got: path, user agent, Cache-Control. */
    final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        TestSupport.serve("live.m3u8", "#EXTM3U", "a.m3u8", "#EXTM3U", "b.m3u8", "#EXTM3U");
        ContentServer s = TestSupport.server;
        base = s.baseUrl();
        // HttpServer.createContext throws when a context for the path already exists, so the
        // served "/" context is removed before the logging one takes its place.
        s.server.removeContext("/");
        s.server.createContext("/", ex -> {
            // Each entry is "path user-agent cache-control"; an absent header prints as null, e.g.
            // "/a.m3u8 null null".
            requests.add(ex.getRequestURI().getPath() + " " + ex.getRequestHeaders().getFirst("User-Agent")
                    + " " + ex.getRequestHeaders().getFirst("Cache-Control"));
            s.handle(ex);
        });
        app = RuntimeEnvironment.getApplication();
        TestSupport.network(true);
        // Past the 1.2 s the VPN check keeps its first answer after boot
        idle(2000);
    }

    @After
    public void tearDown() {
        System.clearProperty("http.proxyHost");
        TestSupport.stopServer();
    }

    /**
     * Moves the main looper's clock forward by ms and runs what falls due; no real time passes, so
     * work on other threads may still be pending.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static BaseListFragment top(NavHostActivity a) {
        // The fragment shown by the newest back-stack entry; the cast throws if it is not a list
        // fragment.
        return (BaseListFragment) a.navController.backStack.get(a.navController.backStack.size() - 1).shown;
    }

    static int rows(NavHostActivity a) {
        BaseListFragment f = top(a);
        // Gives 0 until the fragment has its recycler view, so waits on rows can start before the
        // list is built.
        return f.recyclerView == null ? 0 : f.recyclerView.holders.size();
    }

    PlayerActivity play(Intent intent) {
        PlayerActivity a = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        // Stops waiting once the player is gone or has left buffering (ready or failed), or after
        // 10 s of real time; the wait's result is not checked, so callers assert the state
        // themselves.
        TestSupport.runUntil(() -> a.player == null || a.player.state != ExoPlayer.STATE_BUFFERING, 10000);
        return a;
    }

    Intent player() {
        return new Intent(app, PlayerActivity.class);
    }

    @Test
    public void tappedChannelPlaysItsUrl() throws Exception {
        TestSupport.put("tlisn.json", "{\"main_categories\":[\"Sports\"],\"channels\":[{\"name\":\"Sport One\","
                + "\"group\":\"Sports\",\"logo\":\"\",\"url\":\"" + base + "live.m3u8\"}]}");
        NavHostActivity nav = Robolectric.buildActivity(NavHostActivity.class).setup().get();
        assertTrue(TestSupport.runUntil(() -> rows(nav) == 1, 10000));
        idle(1000);
        // Tapping the only category row opens the ChannelFragment that lists its one channel.
        top(nav).recyclerView.holders.get(0).itemView.performClick();
        assertTrue(TestSupport.runUntil(() -> top(nav) instanceof ChannelFragment && rows(nav) == 1, 10000));
        idle(1000);
        top(nav).recyclerView.holders.get(0).itemView.performClick();
        // Robolectric records the started activity instead of launching it, so the test takes the
        // intent and plays it itself.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(base + "live.m3u8", started.getStringExtra("channel_url"));

        // The list loads went through the same server, so the log is cleared to count only the
        // player's fetches.
        requests.clear();
        PlayerActivity a = play(started);
        assertEquals(ExoPlayer.STATE_READY, a.player.state);
        assertTrue(a.playbackStarted);
        // Exactly one fetch of the channel URL, sent with user agent StreamBox/1.0 and
        // Cache-Control no-cache.
        assertEquals(Arrays.asList("/live.m3u8 StreamBox/1.0 no-cache"), requests);
        // A single source gets no switch buttons.
        assertEquals(View.GONE, a.streamButtonsContainer.getVisibility());
    }

    @Test
    public void jsonSourcesShowButtonsThatSwitch() {
        // An entry without a url is skipped; a missing name is numbered by its JSON position
        PlayerActivity a = play(player().putExtra("stream_sources_json", "[{\"url\":\"" + base + "a.m3u8\",\"name\":\" A \"},"
                + "{\"url\":\" \"},{\"url\":\"" + base + "b.m3u8\"}]"));
        LinearLayout buttons = a.streamButtonsContainer;
        assertEquals(View.VISIBLE, buttons.getVisibility());
        // Three entries minus the blank-url one leave two buttons; the third entry keeps the
        // number 3 although it is the second button, and " A " is trimmed to "A".
        assertEquals(2, buttons.getChildCount());
        assertEquals("A", ((TextView) buttons.getChildAt(0)).getText().toString());
        assertEquals("Source 3", ((TextView) buttons.getChildAt(1)).getText().toString());
        // Only the first source is fetched at start.
        assertEquals(1, requests.size());
        assertTrue(requests.get(0).startsWith("/a.m3u8 "));

        // Tapping the second button makes index 1 current and fetches b.m3u8 as the second
        // request.
        buttons.getChildAt(1).performClick();
        assertTrue(TestSupport.runUntil(() -> a.player.state == ExoPlayer.STATE_READY, 10000));
        assertEquals(1, a.currentIndex);
        assertEquals(base + "b.m3u8", a.resolveCurrentUrl());
        assertEquals(2, requests.size());
        assertTrue(requests.get(1).startsWith("/b.m3u8 "));
    }

    @Test
    public void numberedExtrasGoInNumericOrderWhenTheJsonIsBroken() {
        // The JSON cannot be parsed, so the sources come from the stream_url_N extras, ordered by
        // N as a number: 2 before 10, where text order would put "10" first. The url of 2 is
        // trimmed, and the unnamed 10 becomes "Source 10".
        PlayerActivity a = play(player().putExtra("stream_sources_json", "not json")
                .putExtra("stream_url_10", base + "b.m3u8")
                .putExtra("stream_url_2", " " + base + "a.m3u8 ")
                .putExtra("stream_name_2", "Two"));
        assertEquals(Arrays.asList(base + "a.m3u8", base + "b.m3u8"), a.sourceUrls);
        assertEquals(Arrays.asList("Two", "Source 10"), a.sourceNames);
        assertEquals(2, a.streamButtonsContainer.getChildCount());
        assertEquals(ExoPlayer.STATE_READY, a.player.state);
    }

    @Test
    public void failingStreamRetriesWithBackoffAndStopsAfterTwenty() throws Exception {
        PlayerActivity a = Robolectric.buildActivity(PlayerActivity.class, player().putExtra("channel_url", base + "gone.m3u8")).setup().get();
        // When each error was reported and when the retry it scheduled started loading
        List<Long> errors = new ArrayList<>();
        List<Long> loads = new ArrayList<>();
        // Added after setup(), so the first load's buffering is not recorded and loads holds only
        // the retries: loads[i] is retry i+1, started after errors[i].
        a.player.listeners.add(new ExoPlayer.Listener() {
            public void onPlaybackStateChanged(int state) {
                if (state == ExoPlayer.STATE_BUFFERING) loads.add(SystemClock.uptimeMillis());
            }

            public void onPlayerError(Exception error) {
                errors.add(SystemClock.uptimeMillis());
            }
        });
        // Each round moves the looper 200 ms so that due retries start, then sleeps 10 ms of real
        // time so the failing fetch can complete; it stops at 21 errors or 2000 rounds.
        for (int i = 0; i < 2000 && errors.size() < 21; i++) {
            idle(200);
            Thread.sleep(10);
        }
        // Further idling and a real pause give a 22nd retry room to happen, so the counts below
        // also prove that the retries stop.
        idle(10000);
        Thread.sleep(200);
        idle(10000);
        assertEquals(21, errors.size());
        assertEquals(20, loads.size());
        assertEquals(20, a.retryCount);
        // One first attempt plus 20 retries gives 21 errors and 21 fetches.
        assertEquals(21, requests.size());
        for (int i = 0; i < 20; i++) {
            // The delay doubles from 300 ms and is capped after three doublings: 300, 600, 1200,
            // then 2400 ms for retries 4 through 20.
            assertEquals("retry " + (i + 1), 300L << Math.min(i, 3), loads.get(i) - errors.get(i));
        }
    }

    @Test
    public void noInternetOrProxyEndsPlaybackWithItsToast() {
        // Offline, the activity finishes at once with the no_internet toast.
        TestSupport.network(false);
        PlayerActivity a = play(player().putExtra("channel_url", base + "live.m3u8"));
        assertTrue(a.isFinishing());
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());

        TestSupport.network(true);
        // Online but with http.proxyHost set, the start is refused with its own toast; the empty
        // log shows that neither refused start fetched anything.
        System.setProperty("http.proxyHost", "10.0.0.1");
        PlayerActivity b = play(player().putExtra("channel_url", base + "live.m3u8"));
        assertTrue(b.isFinishing());
        assertEquals("لا يمكن تشغيل البث أثناء استخدام VPN", ShadowToast.getTextOfLatestToast());
        assertTrue(requests.isEmpty());
    }
}
