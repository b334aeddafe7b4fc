/*
 * Holds process-wide static state: a flag that the config load was requested, and the activity now
 * resumed, kept current by the resume and pause hooks.
 */
package unnamed;

import android.app.Activity;

/**
 * Process-wide activity state: whether config.json was requested, and the activity in front.
 */
public final class ActivityTracker {
    /**
     * Set once the config.json load has been requested in this process.
     */
    public static boolean configRequested = false;
    /**
     * The resumed activity, or null while none is.
     */
    public static Activity resumedActivity;

    public static void onActivityResumed(Activity activity) {
        resumedActivity = activity;
    }

    public static void onActivityPaused(Activity activity) {
        // Cleared only when the paused activity is the one recorded, so a late pause of an old
        // activity does not wipe a newer one that has already resumed.
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }
}
