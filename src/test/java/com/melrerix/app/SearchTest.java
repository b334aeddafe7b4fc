/*
 * Opens search from the channel index screen and types into the SearchView's EditText, whose every
 * text change reaches the app's query listener. The listed channels are then checked by their
 * texts through LiveTvTest's find and click helpers. The server that startFromIndex started is
 * stopped after each test.
 */
package com.melrerix.app;

import static com.melrerix.app.LiveTvTest.click;
import static com.melrerix.app.LiveTvTest.find;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The bottom bar's search; typed queries list the matching channels of every group.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    NavHostActivity a;
    EditText box;

    @Before
    public void setUp() throws Exception {
        a = ChannelListTest.startFromIndex();
        // The bar's 350 ms guard counts from uptime 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        click(a, a.getString(R.string.search));
        assertTrue(TestSupport.runUntil(() -> a.findViewById(R.id.search_view) != null, 5000));
        // This box is the SearchView's EditText; setText alone triggers the search, and no submit
        // is needed.
        box = ((SearchView) a.findViewById(R.id.search_view)).editText;
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void typedQueriesListMatchesFromAnyGroupOrSayNone() {
        // Any letter case, trimmed, in every group.
        box.setText("  dRAMA ");
        assertTrue(TestSupport.runUntil(() -> find(a, "MBC Drama") != null && find(a, "France 2 Drama") != null, 10000));
        // Channels whose names lack drama stay out of the results.
        assertNull(find(a, "TF1"));
        assertNull(find(a, "MBC 1"));

        box.setText("zzz");
        // A query without matches shows this message instead of rows.
        assertTrue(TestSupport.runUntil(() -> find(a, "لا توجد نتائج") != null, 5000));
        assertNull(find(a, "MBC Drama"));

        // Clearing the query removes the message and hides the empty view.
        box.setText("");
        assertTrue(TestSupport.runUntil(() -> find(a, "لا توجد نتائج") == null, 5000));
        assertFalse(a.findViewById(R.id.empty).isShown());
    }

    @Test
    public void offlineAsksToRetry() {
        TestSupport.network(false);
        box.setText("drama");
        // Offline, the query brings up a dialog; the network is restored before its positive
        // button is tapped, and the retry then lists the match.
        AlertDialog d = LiveTvTest.dialog();
        TestSupport.network(true);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestSupport.runUntil(() -> find(a, "MBC Drama") != null, 10000));
    }
}
