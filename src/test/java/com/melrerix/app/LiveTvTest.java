/*
 * Shared helpers plus tests for the live-TV categories screen. start loads the channel cache,
 * builds the activity and polls until a given text is shown; find, click and tap work on the view
 * tree by visible text; top reads the current screen from the nav controller's back stack; dialog
 * waits for the retry dialog. ChannelListTest and ParentalTest import these helpers, and the tests
 * here start from ChannelListTest.startFromIndex. Several tests sleep 600 ms of real time because
 * the tap guard reads the wall clock.
 */
package com.melrerix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ChannelCache;
import unnamed.ListHolder;
import unnamed.SectionState;

/**
 * The live-TV categories, the Arabic subcategories as a grid with logos, a category's
 * channels; the 600 ms tap guard, the grid/list switch, the empty text, offline the retry dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {
    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /** The main screen once the cache is loaded against the stand-in, showing the given text. */
    static NavHostActivity start(String shown) {
        // The cache loads on the test thread before the activity exists, so the first screen draws
        // from loaded data.
        assertTrue(ChannelCache.ensureLoaded(RuntimeEnvironment.getApplication()));
        NavHostActivity a = Robolectric.buildActivity(NavHostActivity.class).setup().get();
        // runUntil polls for up to 10 s, which gives asynchronous loading and drawing time to
        // finish.
        assertTrue(TestSupport.runUntil(() -> find(a, shown) != null, 10000));
        return a;
    }

    /** The shown TextView with this text, or null. */
    static TextView find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    /**
     * A depth-first search in child order that returns the first match. isShown skips views that
     * are hidden themselves or through a parent, so text on a screen that is still attached but
     * hidden is not found.
     */
    static TextView find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Taps the row (or bar item) that shows the text. */
    static void click(Activity a, String row) {
        View v = find(a, row);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Taps the row and waits for the next screen to show the other text. */
    static void tap(Activity a, String row, String next) {
        click(a, row);
        // The assertion message is the awaited text, so a timeout names what never appeared.
        assertTrue(next, TestSupport.runUntil(() -> find(a, next) != null, 10000));
    }

    static Object top(NavHostActivity a) {
        // The last back-stack entry is the screen now on top, and shown holds its fragment.
        return a.navController.backStack.get(a.navController.backStack.size() - 1).shown;
    }

    /** The retry dialog once it shows: non-cancelable. */
    static AlertDialog dialog() {
        assertTrue(TestSupport.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000));
        // The dialog must not be cancelable, so its buttons are the only way out.
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void categoriesThenArabicGridWithLogosThenFetchedChannels() throws Exception {
        NavHostActivity a = ChannelListTest.startFromIndex();
        // Rotana is listed as a subcategory with no logo and no group file, so it is drawn from
        // index.json alone.
        tap(a, "Arabic Channels", "Rotana");
        assertTrue(((LiveTvFragment) top(a)).recyclerView.getLayoutManager() instanceof AutoFitGridLayoutManager);
        assertEquals("Arabic Channels", a.titleView.getText().toString());
        // In the grid a category cell stacks its logo above its name, hence the vertical
        // orientation.
        LinearLayout mbc = (LinearLayout) find(a, "MBC").getParent();
        assertEquals(LinearLayout.VERTICAL, mbc.getOrientation());
        ImageView logo = mbc.findViewById(R.id.category_logo);
        // The logo arrives from mbc.png asynchronously, so the test polls instead of checking
        // once.
        assertTrue(TestSupport.runUntil(() -> logo.getDrawable() != null, 5000));

        // MBC is keyed as "mbc" in the groups map, so the tap fetches mbc.json.
        tap(a, "MBC", "MBC Drama");
        assertEquals("MBC", a.titleView.getText().toString());
    }

    @Test
    public void aTapWithin600msOfTheLastAcceptedOneIsDropped() throws Exception {
        NavHostActivity a = ChannelListTest.startFromIndex();
        // System.currentTimeMillis is the real clock here, so the guard needs real time.
        tap(a, "France Channels", "TF1");
        // Trace: tap 1 is accepted at time t. After a 600 ms sleep tap 2 is accepted. The next
        // click comes right after back, within 600 ms of tap 2, so it is dropped and the
        // categories stay. After another sleep tap 4 is accepted.
        a.onBackPressed();
        Thread.sleep(600);
        click(a, "France Channels");
        assertTrue(top(a) instanceof ChannelFragment);
        a.onBackPressed();
        click(a, "France Channels");
        assertTrue(top(a) instanceof LiveTvFragment);
        Thread.sleep(600);
        click(a, "France Channels");
        assertTrue(top(a) instanceof ChannelFragment);
    }

    @Test
    public void aNewLayoutTypeSwitchesGridAndListAndNoSectionsShowTheEmptyText() throws Exception {
        NavHostActivity a = ChannelListTest.startFromIndex();
        LiveTvFragment f = (LiveTvFragment) top(a);
        List<Category> one = Arrays.asList(new Category("X"));
        // The state is set on the view model's LiveData directly, so no network is involved.
        // Layout type 1 gives the grid.
        f.getViewModel().channels.setValue(ListHolder.success(new SectionState(one, 1)));
        assertTrue(f.recyclerView.getLayoutManager() instanceof AutoFitGridLayoutManager);
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) find(a, "X").getParent()).getOrientation());

        // Layout type 0 switches the same list to a linear layout with horizontal rows.
        f.getViewModel().channels.setValue(ListHolder.success(new SectionState(one, 0)));
        assertEquals(LinearLayoutManager.class, f.recyclerView.getLayoutManager().getClass());
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) find(a, "X").getParent()).getOrientation());
        assertFalse(f.emptyView.isShown());

        f.getViewModel().channels.setValue(ListHolder.success(new SectionState(Arrays.asList(), 0)));
        // An empty section list shows the no-sections text instead of rows.
        assertNotNull(find(a, "لا توجد أقسام"));
    }

    @Test
    public void offlineWithNothingCachedAsksToRetry() throws Exception {
        TestSupport.resetStatics();
        // The server starts with no files, the network is off, and no cache exists, so the first
        // load fails and asks to retry.
        TestSupport.serve();
        TestSupport.network(false);
        NavHostActivity a = Robolectric.buildActivity(NavHostActivity.class).setup().get();
        AlertDialog d = dialog();
        // This file uses the flat form, where each channel names its group, instead of index.json
        // with group files.
        TestSupport.put("tlisn.json", "{\"main_categories\":[\"News\"],\"channels\":[{\"name\":\"N\",\"group\":\"News\",\"url\":\"http://h/n\"}]}");
        TestSupport.network(true);
        // The file is in place and the network is on before the retry, so the reload succeeds.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestSupport.runUntil(() -> find(a, "News") != null, 10000));
        assertFalse(d.isShowing());
    }
}
