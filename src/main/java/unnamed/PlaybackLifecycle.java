/*
 * Two static hooks that the player activity calls on resume and on pause. They read its finishing
 * and released flags, and they act only on its system bars and its player.
 */
package unnamed;

import com.melrerix.app.PlayerActivity;

/**
 * PlayerActivity's resume and pause.
 */
public final class PlaybackLifecycle {

    /** Back in front: the bars are hidden again and playback that onStop paused goes on. */
    public static void onActivityResumed(PlayerActivity activity) {
        if (!activity.finishing) {
            activity.hideSystemUi();
        }
        // Playback restarts only on a player that exists and is not released, and only while the
        // activity is not finishing.
        if (activity.player != null && !activity.released && !activity.finishing) {
            activity.player.setPlayWhenReady(true);
        }
    }

    /** Playback goes on while paused; onStop pauses it. */
    public static void onActivityPaused(PlayerActivity activity) {
    }
}
