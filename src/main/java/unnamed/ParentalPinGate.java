/*
 * Keeps parental-control settings in static fields mirrored from shared preferences and guarded by
 * LOCK. checkPin and isProtected reload everything under the lock before answering, so preference
 * edits made elsewhere count at the next check. savePin writes with apply and sets the fields at
 * once. Because apply updates the in-memory preferences immediately, the reload in checkPin
 * already sees the new PIN.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashSet;

/**
 * The parental PIN and the protected channels and groups, kept in the "fathi_parental_control"
 * preferences. A channel's key is its url, the key its row has in the settings list.
 */
public final class ParentalPinGate {
    public static final Object LOCK = new Object();
    public static final HashSet<String> protectedKeys = new HashSet<>();
    public static final HashSet<String> protectedGroups = new HashSet<>();
    public static String pin;
    public static boolean pinSet = false;

    /**
     * The caller holds LOCK. Reads the PIN and both sets afresh from the preferences.
     */
    public static void load(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("fathi_parental_control", 0);
        pin = sp.getString("pin", null);
        // pinSet only tracks whether a PIN is stored; a stored empty string still counts as set.
        pinSet = pin != null;
        protectedKeys.clear();
        // The stored sets are copied into the fields, so clearing a field never alters the
        // preference's set.
        protectedKeys.addAll(sp.getStringSet("protected_keys", Collections.<String>emptySet()));
        protectedGroups.clear();
        protectedGroups.addAll(sp.getStringSet("protected_groups", Collections.<String>emptySet()));
    }

    // Stores a new PIN (creation and change alike).
    public static void savePin(Context context, String newPin) {
        synchronized (LOCK) {
            context.getApplicationContext().getSharedPreferences("fathi_parental_control", 0)
                    .edit().putString("pin", newPin).apply();
            pin = newPin;
            pinSet = true;
        }
    }

    // True only for the stored PIN; without one nothing matches.
    public static boolean checkPin(Context context, String entered) {
        synchronized (LOCK) {
            load(context);
            // pinSet is tested first, so a null pin is never dereferenced; a null entered simply
            // fails equals.
            return pinSet && pin.equals(entered);
        }
    }

    // A channel is protected when its own key is blocked or its whole group is.
    public static boolean isProtected(Context context, ChannelEntry channel) {
        synchronized (LOCK) {
            load(context);
            // Example: a channel whose url is not listed but whose groupKey is in protected_groups
            // is still protected.
            return protectedKeys.contains(channel.url) || protectedGroups.contains(channel.groupKey);
        }
    }
}
