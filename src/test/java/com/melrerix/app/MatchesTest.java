/*
 * Tests the matches tab and how MatchAdapter binds a row. The first test serves matches.json,
 * opens the third bar item and waits for rows. It then changes or empties the file and waits for
 * the refresh. The other tests bind one MatchItem into a fresh adapter and read its views. Status
 * text depends on the default time zone, so at() sets a zone, tearDown restores it, and setUp
 * clears the adapter's static date caches.
 */
package com.melrerix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ChannelCache;
import unnamed.ImageRequestBuilder;
import unnamed.MatchAdapter;
import unnamed.MatchItem;
import unnamed.MatchViewHolder;

/**
 * The matches tab lists matches.json, refreshes every 2 s and plays a row's channel; the
 * status a row works out from its date and time; flags for national teams.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchesTest {
    /**
     * The format order is id, date, time, league, home team, away team, channel, commentator,
     * link.
     */
    static final String M = "{\"id\":\"%s\",\"date\":\"%s\",\"time\":\"%s\",\"league\":\"%s\",\"homeTeam\":\"%s\",\"awayTeam\":\"%s\",\"channel\":\"%s\",\"commentator\":\"%s\",\"link\":\"%s\"}";
    /**
     * LIVE and OVER are the status texts the adapter shows; D and T are the date and time patterns
     * used for upcoming matches.
     */
    static final String LIVE = "جارية الآن", OVER = "انتهت المباراة", D = "yyyy-MM-dd", T = "HH:mm";
    static final long MIN = 60000L;
    /**
     * The default zone is saved when the test instance is created and restored in tearDown,
     * because at() replaces it.
     */
    final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        TestSupport.resetStatics();
        // Parsed dates are cached statically, and a value cached under another zone or clock would
        // give stale results.
        MatchAdapter.parsedDateCache.clear();
        // The adapter's date formats keep the zone they were made in.
        MatchAdapter.dateFormatCache.remove();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
        TimeZone.setDefault(zone);
    }

    static String fmt(String pattern, long t) {
        // Locale.US keeps the digits ASCII whatever the default locale.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(t));
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.list);
    }

    static MatchViewHolder row(Activity a, int i) {
        return (MatchViewHolder) list(a).holders.get(i);
    }

    static String text(MatchViewHolder h) {
        // The six texts are joined with "|" so a whole row can be checked with one string.
        return h.homeNameView.getText() + "|" + h.awayNameView.getText() + "|" + h.statusView.getText() + "|"
                + h.leagueView.getText() + "|" + h.commentatorView.getText() + "|" + h.channelView.getText();
    }

    @Test
    public void matchesTabListsRefreshesAndPlays() throws Exception {
        // The kickoff is 180 minutes ahead, so the status shows the time rather than live or over.
        long later = System.currentTimeMillis() + 180 * MIN;
        String d = fmt(D, later), t = fmt(T, later);
        String one = String.format(M, "1", d, t, "League", "Club A", "Club B", "Sport One", "Ali", "http://127.0.0.1:9/1.m3u8");
        // The second match has an empty channel and link, which brings out the unknown-channel
        // text.
        String two = String.format(M, "2", d, t, "Cup", "Club C", "Club D", "", "Omar", "");
        TestSupport.serve("tlisn.json", TestSupport.sample("tlisn.json"),
                "matches.json", "[" + one + "," + two + "]");
        TestSupport.network(true);
        Thread load = new Thread(() -> ChannelCache.ensureLoaded(RuntimeEnvironment.getApplication()));
        load.start();
        // join waits up to 20 s for the cache before the activity is built.
        load.join(20000);
        NavHostActivity main = Robolectric.buildActivity(NavHostActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // past the bar's 350 ms guard
        main.bottomNavView.getChildAt(2).performClick();
        assertTrue(TestSupport.runUntil(() -> list(main).getAdapter() instanceof MatchAdapter && list(main).holders.size() == 2, 10000));
        assertEquals("Club A|Club B|" + t + "|League|Ali|Sport One", text(row(main, 0)));
        assertEquals("Club C|Club D|" + t + "|Cup|Omar|القناة غير محددة", text(row(main, 1)));

        // Clicking the first row starts PlayerActivity, with the link as "url" and the channel as
        // "channel_name".
        row(main, 0).itemView.performClick();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/1.m3u8", player.getStringExtra("url"));
        assertEquals("Sport One", player.getStringExtra("channel_name"));

        // The 2 s refresh picks up the changed file: one match whose away team is now Club E.
        TestSupport.put("matches.json", "[" + one.replace("Club B", "Club E") + "]");
        assertTrue(TestSupport.runUntil(() -> list(main).holders.size() == 1 && "Club E".contentEquals(row(main, 0).awayNameView.getText()), 10000));

        // An empty body leaves no rows and shows the empty text.
        TestSupport.put("matches.json", "");
        TextView empty = main.findViewById(R.id.empty);
        assertTrue(TestSupport.runUntil(() -> list(main).holders.isEmpty() && empty.getVisibility() == View.VISIBLE, 10000));
        assertEquals("لا توجد مباريات حاليًا", empty.getText().toString());
    }

    /** Sets the default zone so that the local time of day is now the given one; returns now. */
    static long at(long localTimeOfDay) {
        // Trace: if now is 10:00:00 UTC and 12:00:30 is wanted, offset = floorMod(2 h 0.5 min, 24
        // h) = 2 h 0.5 min. If now is 23:00 UTC, floorMod gives 13 h 0.5 min, which is 12 h or
        // more, so a day is taken off, leaving −10 h 59.5 min. The result stays within ±12 h and
        // fits an int.
        long now = System.currentTimeMillis(), day = 1440 * MIN;
        long offset = Math.floorMod(localTimeOfDay - now, day);
        TimeZone.setDefault(new SimpleTimeZone((int) (offset >= day / 2 ? offset - day : offset), "T"));
        return now;
    }

    static MatchViewHolder bind(MatchItem m) {
        // Each bind uses a new adapter holding only m, and a bare FrameLayout serves as the
        // parent.
        MatchAdapter adapter = new MatchAdapter(RuntimeEnvironment.getApplication(), null);
        adapter.matches.add(m);
        MatchViewHolder h = (MatchViewHolder) adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(h, 0);
        return h;
    }

    static String status(String date, String time) {
        MatchItem m = new MatchItem();
        m.date = date;
        m.time = time;
        m.channel = "";
        return bind(m).statusView.getText().toString();
    }

    static String status(String date, String time, long t) {
        return status(fmt(date, t), fmt(time, t));
    }

    @Test
    public void datedStatusFollowsTheClock() {
        // Local 12:00:30, so each minute below lies 30 s from the clock.
        long now = at(720 * MIN + 30000);
        // Now is 12:00:30. 12:01 is 30 s ahead and shows its time; 12:00 started 30 s ago and is
        // live; 10:31 started 89.5 minutes ago and is still live; 10:30 started 90.5 minutes ago
        // and is over.
        assertEquals(fmt(T, now + MIN), status(D, T, now + MIN));
        assertEquals(LIVE, status(D, T, now));
        assertEquals(LIVE, status(D, T, now - 89 * MIN));
        assertEquals(OVER, status(D, T, now - 90 * MIN));
        // Another date pattern, and a date that carries its own time.
        assertEquals(OVER, status("d/M/yyyy", "H:mm", now - 120 * MIN));
        // When the date field carries its own time, the unreadable time field is ignored.
        assertEquals(OVER, status(fmt("yyyy-MM-dd'T'HH:mm", now - 120 * MIN), "soon"));
        // An unreadable date shows the time; no time shows the placeholder.
        assertEquals("20:00", status("today", "20:00"));
        // A blank time shows the placeholder even though the date is valid.
        assertEquals("--:--", status(fmt(D, now), " "));
    }

    @Test
    public void undatedStatusTakesTodayOrYesterday() {
        // A match with no date takes today's date: at 01:30:30, 00:01 started 89.5 minutes ago and
        // is live, and 00:00 started 90.5 minutes ago and is over.
        at(90 * MIN + 30000); // 01:30:30
        assertEquals(LIVE, status("", "00:01"));
        assertEquals(OVER, status("", "00:00"));
        at(30 * MIN + 30000); // 00:30:30
        // 12:29 is 11 h 58.5 min ahead, so it stays today's and shows its time.
        assertEquals("12:29", status("", "12:29"));
        // 12 h or more ahead is yesterday's match.
        assertEquals(OVER, status("", "12:30"));
        // Taken as yesterday's, 23:30 started 61.5 minutes ago, inside the live window.
        assertEquals(LIVE, status("", "23:30"));
        // 25:00 is no time of day and is shown as given.
        assertEquals("25:00", status("", "25:00"));
    }

    @Test
    public void nationalTeamsGetFlagsOthersTheirLogos() {
        MatchItem m = new MatchItem();
        m.channel = "";
        // A national team gets a flag image instead of its logo field.
        m.teamType = "national";
        m.homeTeam = "منتخب مصر";
        m.awayTeam = "Nowhere";
        m.homeLogo = "";
        m.awayLogo = "http://127.0.0.1:9/logos/brazil.png";
        MatchViewHolder h = bind(m);
        // requests records the address asked for each image view; the home flag comes from the
        // team's name.
        assertEquals("https://cdn.example/flag_square/egypt.webp", ImageRequestBuilder.requests.get(h.homeLogoView));
        // No flag for the name: the logo's address names the country.
        assertEquals("https://cdn.example/flag_square/brazil.webp", ImageRequestBuilder.requests.get(h.awayLogoView));
        // As club teams, each side uses its own logo field, and the empty home logo asks for
        // nothing.
        m.teamType = "club";
        h = bind(m);
        assertNull(ImageRequestBuilder.requests.get(h.homeLogoView));
        assertEquals(m.awayLogo, ImageRequestBuilder.requests.get(h.awayLogoView));
    }
}
