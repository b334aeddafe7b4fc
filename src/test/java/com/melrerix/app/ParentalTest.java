/*
 * Tests parental control from the drawer against served channel lists. The flow runs: create a
 * PIN, pick channels on the settings screen, save them to shared preferences as sets of channel
 * URLs and lowercased group names, then enter the PIN again for the settings and for a blocked
 * channel. The helpers open the drawer item, answer a PIN dialog through its TaskHandle, read a
 * row's switch, and fill the creation form. The second test checks which groups count as blocked
 * when saving.
 */
package com.melrerix.app;

import static com.melrerix.app.LiveTvTest.click;
import static com.melrerix.app.LiveTvTest.find;
import static com.melrerix.app.LiveTvTest.top;
import static com.melrerix.app.MainScreenTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ListHolder;
import unnamed.ParentalPinGate;
import unnamed.ProtectedItem;
import unnamed.TaskHandle;

/**
 * Parental control from the drawer: PIN creation, the settings behind the PIN, saving the
 * blocked channels, and a blocked channel asking the PIN before it plays.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentalTest {

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    static SharedPreferences prefs() {
        // Mode 0 is private mode; the tests read the saved PIN and blocked sets from this file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("fathi_parental_control", 0);
    }

    static String ch(String name, String group, int n) {
        return "{\"name\":\"" + name + "\",\"group\":\"" + group + "\",\"url\":\"http://h/" + n + "\"}";
    }

    static void openParental(NavHostActivity a) {
        // 400 ms of looper time lets any earlier tap guard lapse before the drawer item is tapped.
        idle(400);
        a.drawerLayout.open();
        MainScreenTest.tap(a.findViewById(R.id.nav_view), 0);
    }

    static void answer(TaskHandle pin, String text) {
        // Fills the dialog's field, presses OK, then runs the looper so the result is handled.
        pin.input.setText(text);
        pin.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    static boolean on(NavHostActivity a, String row) {
        // The switch sits in the same row container as the name.
        return ((Switch) ((View) find(a, row).getParent()).findViewById(R.id.parental_row_switch)).isChecked();
    }

    static String save(View pinScreen, String pin, String confirm) {
        ((EditText) pinScreen.findViewById(R.id.pin_input)).setText(pin);
        ((EditText) pinScreen.findViewById(R.id.pin_confirm)).setText(confirm);
        pinScreen.findViewById(R.id.pin_save).performClick();
        TextView error = pinScreen.findViewById(R.id.pin_error);
        // Returns the error shown after saving, or null when none is shown.
        return error.isShown() ? error.getText().toString() : null;
    }

    @Test
    public void createPinBlockTwoChannelsThenSettingsAndTheChannelAskThePin() throws Exception {
        TestSupport.resetStatics();
        TestSupport.serve("tlisn.json", "{\"main_categories\":[\"Sports\",\"News\"],\"channels\":[" + ch("Sport One", "Sports", 1)
                + "," + ch("Sport Two", "Sports", 2) + "," + ch("Sport Three", "Sports", 3) + "," + ch("News 24", "News", 4) + "]}");
        TestSupport.network(true);
        NavHostActivity a = LiveTvTest.start("Sports");
        openParental(a);
        View pin = ((ParentalPinFragment) top(a)).getView();
        // An empty PIN and a mismatched confirmation are each refused with their own error, and
        // only matching entries are saved.
        assertEquals("أدخل الرمز", save(pin, "", ""));
        assertEquals("الرمزان غير متطابقين", save(pin, "1234", "1243"));
        assertNull(save(pin, "1234", "1234"));
        assertEquals("1234", prefs().getString("pin", null));

        // The settings open without asking the PIN just set
        assertTrue(TestSupport.runUntil(() -> find(a, "Sport Three") != null, 10000));
        // Each click toggles a channel's switch; nothing is stored until save.
        click(a, "Sport One");
        click(a, "Sport Two");
        click(a, "حفظ");
        idle(0);
        assertEquals("تم حفظ الإعدادات", ShadowToast.getTextOfLatestToast());
        assertTrue(top(a) instanceof LiveTvFragment);
        // Only the two chosen URLs are stored. Sports still has Sport Three unblocked, so no group
        // is saved.
        assertEquals(Set.of("http://h/1", "http://h/2"), prefs().getStringSet("protected_keys", null));
        assertEquals(Set.of(), prefs().getStringSet("protected_groups", null));

        openParental(a);
        ParentalSettingsFragment s = (ParentalSettingsFragment) top(a);
        // A wrong PIN shows a toast, keeps the dialog open and keeps the list hidden.
        answer(s.dialog2, "9");
        assertEquals("الرمز غير صحيح", ShadowToast.getTextOfLatestToast());
        assertTrue(s.dialog2.isShowing());
        assertFalse(s.recyclerView.isShown());
        answer(s.dialog2, "1234");
        assertTrue(TestSupport.runUntil(() -> find(a, "Sport Three") != null, 10000));
        assertTrue(on(a, "Sport One") && on(a, "Sport Two"));
        assertFalse(on(a, "Sport Three") || on(a, "Sports"));
        // The count reflects the two saved channels.
        assertEquals("2 قناة محظورة", s.countView.getText().toString());

        a.onBackPressed();
        LiveTvTest.tap(a, "Sports", "Sport One");
        // Sport One is blocked, so the tap opens a PIN dialog instead of the player.
        click(a, "Sport One");
        TaskHandle ask = ((ChannelFragment) top(a)).parentalDialog;
        answer(ask, "9");
        assertTrue(ask.isShowing());
        // No activity starts after a wrong PIN.
        assertNull(shadowOf(a).getNextStartedActivity());
        answer(ask, "1234");
        Intent player = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://h/1", player.getStringExtra("channel_url"));
    }

    @Test
    public void onlyAGroupWithAllItsChannelsBlockedIsSavedAndNeverAnEmptyOne() throws Exception {
        // A start from index.json whose "Sport Channels" group file has no channels
        NavHostActivity a = ChannelListTest.startFromIndex();
        // The PIN is stored directly, and the "verified" argument opens the settings without
        // asking for it.
        ParentalPinGate.savePin(a, "1");
        Bundle verified = new Bundle();
        verified.putBoolean("verified", true);
        a.navController.navigate(R.id.parentalSettingsFragment, verified, null);
        // MBC 1 comes from mbc.json, so seeing it means the group files have been read.
        assertTrue(TestSupport.runUntil(() -> find(a, "MBC 1") != null, 10000));
        // A group row blocks all its channels
        click(a, "France Channels");
        click(a, "MBC 1");
        assertTrue(on(a, "France Channels") && on(a, "TF1") && on(a, "France 2 Drama"));
        // MBC has only one of its two channels blocked, so its group switch stays off.
        assertFalse(on(a, "MBC"));

        ParentalSettingsFragment s = (ParentalSettingsFragment) top(a);
        List<ProtectedItem> groups = new ArrayList<>(s.viewModel.state.getValue().data);
        // A group with no channels is added straight into the view model's state to check that
        // save skips it.
        groups.add(new ProtectedItem("none", "None", new ArrayList<>()));
        s.viewModel.state.setValue(ListHolder.success(groups));
        click(a, "حفظ");
        // Only France Channels is saved as a group. Sport Channels has no channels, so like "none"
        // it is never saved.
        assertEquals(Set.of("france channels"), prefs().getStringSet("protected_groups", null));
        // The saved keys are France's two channel URLs plus MBC 1's URL.
        assertEquals(Set.of("http://h/1", "http://h/2", "http://h/4"), prefs().getStringSet("protected_keys", null));
    }
}
