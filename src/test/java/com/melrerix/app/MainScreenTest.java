/*
 * Tests the main screen after the channel list has finished loading. It covers the bottom bar, its
 * 350 ms repeat-tap guard, the toolbar up button, back handling and the drawer items. setUp serves
 * sample tlisn.json and matches.json, loads the cache on another thread, and builds the activity
 * once the cache is ready. The main looper is paused, so idle moves its virtual clock, which both
 * runs posted navigation and lets the bar guard lapse. Other test classes reuse idle and tap.
 */
package com.melrerix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ChannelCache;

/**
 * The main screen as the splash opens it, after the channel list is loaded: the bottom
 * bar, the 350 ms guard, the up button, back and the drawer's items.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    NavHostActivity a;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        TestSupport.serve("tlisn.json", TestSupport.sample("tlisn.json"), "matches.json", TestSupport.sample("matches.json"));
        TestSupport.network(true);
        // Loading runs on its own thread while the test thread polls isReady for up to 20 s.
        new Thread(() -> ChannelCache.ensureLoaded(RuntimeEnvironment.getApplication())).start();
        assertTrue(TestSupport.runUntil(ChannelCache::isReady, 20000));
        a = Robolectric.buildActivity(NavHostActivity.class).setup().get();
        // 400 ms of looper time puts the clock past the 350 ms bar guard, so each test's first bar
        // tap is accepted.
        idle(400);
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs every task that falls due; idle(0)
        // runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void tap(ViewGroup list, int index) {
        list.getChildAt(index).performClick();
        // The click posts its navigation, so the looper runs it before the test checks the screen.
        idle(0);
    }

    Fragment shown() {
        // The screen shown is a child fragment of the nav host fragment, so the lookup goes
        // through the host's child manager.
        Fragment host = a.fragments.host.fragmentManager.findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    void assertShows(Class<?> screen, String title) {
        assertEquals(screen, shown().getClass());
        assertEquals(title, a.titleView.getText().toString());
    }

    void up() {
        ((MaterialToolbar) a.findViewById(R.id.toolbar)).navigationButton.performClick();
        idle(0);
    }

    @Test
    public void bottomBarShowsEachScreenWithItsTitleAndDropsASecondTapWithin350ms() {
        assertShows(LiveTvFragment.class, "Melrerix");
        tap(a.bottomNavView, 1);
        assertShows(SearchFragment.class, "بحث");
        // No time has passed since the search tap, so this tap falls inside 350 ms and is dropped,
        // and the selection stays on search.
        tap(a.bottomNavView, 2);
        assertShows(SearchFragment.class, "بحث");
        assertEquals(R.id.searchFragment, a.bottomNavView.getSelectedItemId());
        idle(400);
        tap(a.bottomNavView, 2);
        assertShows(EventFragment.class, "المباريات");
        idle(400);
        tap(a.bottomNavView, 0);
        assertShows(LiveTvFragment.class, "Melrerix");
        // Going back to the live-TV tab leaves a single back-stack entry.
        assertEquals(1, a.navController.backStack.size());
    }

    @Test
    public void liveTvTabComesBackWithTheCategoryLeftOpenThenBackPopsIt() {
        // Opens the Sports category, so the live-TV tab now has a channel screen on top that the
        // tab switches must keep.
        LiveTvTest.tap(a, "Sports", "Sport Two");
        idle(400);
        tap(a.bottomNavView, 1);
        idle(400);
        tap(a.bottomNavView, 2);
        assertShows(EventFragment.class, "المباريات");
        idle(400);
        tap(a.bottomNavView, 1);
        assertShows(SearchFragment.class, "بحث");
        idle(400);
        tap(a.bottomNavView, 0);
        // Going back to the tab restores the open category, with its name as the title.
        assertShows(ChannelFragment.class, "Sports");
        a.onBackPressed();
        idle(0);
        assertShows(LiveTvFragment.class, "Melrerix");
        a.onBackPressed();
        // Back on the root screen finishes the activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void upOpensTheDrawerOnLiveTvAndGoesUpElsewhere() {
        // On the live-TV root, up opens the drawer.
        up();
        assertTrue(a.drawerLayout.isDrawerOpen());
        // false closes it without animation, so no looper time is needed.
        a.drawerLayout.closeDrawers(false);
        a.navigateTo(R.id.eventFragment);
        idle(0);
        // On any other screen, up goes back to live TV and the drawer stays shut.
        up();
        assertFalse(a.drawerLayout.isDrawerOpen());
        assertShows(LiveTvFragment.class, "Melrerix");
    }

    @Test
    public void backClosesAnOpenDrawerFirstThenPopsThenFinishes() {
        a.navigateTo(R.id.searchFragment);
        idle(0);
        a.drawerLayout.open();
        // While the drawer is open, back only closes it and the screen stays.
        a.onBackPressed();
        assertFalse(a.drawerLayout.isDrawerOpen());
        assertShows(SearchFragment.class, "بحث");
        a.onBackPressed();
        idle(0);
        assertShows(LiveTvFragment.class, "Melrerix");
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void drawerItemsCloseItAndOpenThePageOrPinCreationWithoutAPin() {
        NavigationView drawer = a.findViewById(R.id.nav_view);
        a.drawerLayout.open();
        // Drawer item 1 opens a page through an ACTION_VIEW intent and closes the drawer.
        tap(drawer, 1);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertFalse(a.drawerLayout.isDrawerOpen());

        a.drawerLayout.open();
        // Drawer item 0 with no PIN saved opens the PIN screen in create mode.
        tap(drawer, 0);
        assertFalse(a.drawerLayout.isDrawerOpen());
        assertEquals(R.id.parentalPinFragment, a.navController.getCurrentDestination().id);
        assertEquals("create", shown().getArguments().getString("mode"));
    }
}
