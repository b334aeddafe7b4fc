/*
 * One Runnable type with two jobs, chosen by kind. Kind 0 replays the current URL on the existing
 * player. The other kinds react to a network change, either by leaving for a VPN or by retrying a
 * stalled player at once. play is shared by both paths, and it ends the activity when no source
 * can be built.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource;

import com.melrerix.app.PlayerActivity;

/**
 * Work PlayerActivity posts on its main handler; kind 0 is a scheduled retry, kind 1 the network
 * coming back.
 */
public final class RetryRunnable implements Runnable {
    public final PlayerActivity activity;
    public final int kind;

    public RetryRunnable(PlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Cleared before the guard, so the flag never stays set once a scheduled retry has
                // run, whichever way run returns.
                activity.retryPending = false;
                if (activity.player == null || activity.released || activity.finishing) {
                    return;
                }
                play(activity, activity.resolveCurrentUrl());
                return;
            }
            default:
                // A new default network may be a VPN; otherwise a stalled player gets a retry at once
                if (activity.released || activity.finishing) {
                    return;
                }
                if (activity.isVpnActive()) {
                    activity.exitForVpn();
                    return;
                }
                // A player that is not stalled is left alone; 0L asks for an immediate retry.
                if (activity.stalled) {
                    activity.scheduleRetry(0L);
                }
                return;
        }
    }

    /**
     * Builds the source for url and plays it; no source, or a VPN found while building it,
     * releases the player and leaves.
     */
    public static void play(PlayerActivity activity, String url) {
        MediaSource source = activity.buildMediaSource(url);
        // finishing is checked again after the build. Either a null source or a finishing activity
        // releases the player before finish is called.
        if (source == null || activity.finishing) {
            activity.releasePlayer();
            activity.finish();
            return;
        }
        // The source is set before prepare, and playWhenReady makes playback start once the player
        // is ready.
        activity.player.setMediaSource(source);
        activity.player.prepare();
        activity.player.setPlayWhenReady(true);
    }
}
