/*
 * Runs the channel screen inside the real activity against a local server started by TestSupport.
 * startFromIndex writes an index.json into the app's files directory, whose lowercased group names
 * point at JSON files on that server, and then waits for the category list to be drawn. The first
 * test shows that a group's file is fetched once and reused after the server's copy changes. The
 * second turns the network off and follows the retry dialog's back and retry buttons. Static state
 * is reset before each start, and the server is stopped after each test.
 */
package com.melrerix.app;

import static com.melrerix.app.LiveTvTest.click;
import static com.melrerix.app.LiveTvTest.dialog;
import static com.melrerix.app.LiveTvTest.find;
import static com.melrerix.app.LiveTvTest.tap;
import static com.melrerix.app.LiveTvTest.top;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A category's channels, fetched from its group file on the content stand-in and then
 * cached; the empty text; offline the retry dialog (retry reloads, back leaves).
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelListTest {
    @After
    public void tearDown() {
        // startFromIndex starts a server in every test, so every test must stop it here.
        TestSupport.stopServer();
    }

    /** The main screen after a start from index.json whose group files are on the stand-in. */
    static NavHostActivity startFromIndex() throws Exception {
        TestSupport.resetStatics();
        // sp.json has an empty channel list, which the offline test uses to reach the empty text;
        // fr.json and mbc.json hold two channels each; mbc.png is the logo the index gives MBC.
        TestSupport.serve("mbc.png", "png", "sp.json", "{\"group\":\"Sport Channels\",\"channels\":[]}",
                "fr.json", "{\"group\":\"France Channels\",\"channels\":[{\"name\":\"TF1\",\"url\":\"http://h/1\"},{\"name\":\"France 2 Drama\",\"url\":\"http://h/2\"}]}",
                "mbc.json", "{\"group\":\"MBC\",\"channels\":[{\"name\":\"MBC Drama\",\"url\":\"http://h/3\"},{\"name\":\"MBC 1\",\"url\":\"http://h/4\"}]}");
        TestSupport.network(true);
        // The JSON is written with single quotes so it can sit inline, and replace turns them into
        // double quotes before the bytes are written. %1$s is the server base URL, reused for
        // every file. Group keys are lowercase while the main categories keep their case.
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "index.json").toPath(), String.format(
                "{'main_categories':['Arabic Channels','France Channels','Sport Channels'],'arabic_subcategories':[{'name':'MBC',"
                        + "'logo':'%1$smbc.png'},{'name':'Rotana'}],'groups':{'france channels':'%1$sfr.json','mbc':'%1$smbc.json',"
                        + "'sport channels':'%1$ssp.json'}}", TestSupport.server.baseUrl()).replace('\'', '"').getBytes("UTF-8"));
        // Sport Channels is the last main category, so seeing it means the whole category list is
        // shown.
        return LiveTvTest.start("Sport Channels");
    }

    @Test
    public void aGroupIsFetchedInAGridThenShownFromTheCache() throws Exception {
        NavHostActivity a = startFromIndex();
        // Waiting for France 2 Drama, the second entry of fr.json, shows the group file was
        // fetched and drawn.
        tap(a, "France Channels", "France 2 Drama");
        assertTrue(((ChannelFragment) top(a)).recyclerView.getLayoutManager() instanceof AutoFitGridLayoutManager);
        a.onBackPressed();
        // The server's copy now holds only TF2, so a second fetch would show TF2 instead of TF1.
        TestSupport.put("fr.json", "{\"group\":\"France Channels\",\"channels\":[{\"name\":\"TF2\",\"url\":\"http://h/9\"}]}");
        // The sleep moves past the 600 ms tap guard, so the next tap is accepted.
        Thread.sleep(600);
        tap(a, "France Channels", "TF1");
        // TF1 has already shown, and TF2 stays absent for a full second, so the first fetch was
        // reused.
        assertFalse(TestSupport.runUntil(() -> find(a, "TF2") != null, 1000));
    }

    @Test
    public void offlineAsksToRetryUntilOnlineAndBackLeaves() throws Exception {
        NavHostActivity a = startFromIndex();
        // The network goes off after the categories are shown, so only the group file fetch fails.
        TestSupport.network(false);
        click(a, "France Channels");
        // The negative button leaves the channel screen and returns to the categories.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(TestSupport.runUntil(() -> find(a, "Sport Channels") != null, 5000));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // The sleep moves past the tap guard that the France Channels click armed.
        Thread.sleep(600);
        click(a, "Sport Channels");
        AlertDialog first = dialog();
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Still offline: the reload asks again; online it shows the group, here empty.
        assertTrue(TestSupport.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != first, 5000));
        AlertDialog d = dialog();
        // The network comes back before the second retry, so this reload reads sp.json and shows
        // its empty text.
        TestSupport.network(true);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestSupport.runUntil(() -> find(a, "لا توجد قنوات في هذا القسم") != null, 10000));
        assertFalse(d.isShowing());
    }
}
