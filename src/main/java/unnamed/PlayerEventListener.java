/*
 * Feeds player callbacks into PlayerActivity's state. Every error goes to scheduleRetry, and the
 * ready state clears stalled and marks playback as started; every other callback is empty.
 */
package unnamed;

import androidx.media3.common.Metadata;
import androidx.media3.exoplayer.ExoPlayer;

import com.melrerix.app.PlayerActivity;

import java.util.List;

/**
 * Listens to PlayerActivity's player: an error asks for a retry, which works out its own delay,
 * and reaching ready clears the stall.
 */
public final class PlayerEventListener implements ExoPlayer.Listener {
    public final PlayerActivity activity;

    public PlayerEventListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // Buffering and idle change nothing here
        if (state == ExoPlayer.STATE_READY) {
            activity.stalled = false;
            // Nothing in this listener clears playbackStarted again.
            activity.playbackStarted = true;
        }
    }

    @Override
    public final void onPlayerError(Exception error) {
        // The error is not inspected, so every kind of failure takes the same retry path.
        activity.scheduleRetry(-1L);
    }

    /**
     * The parameter, track, cue and metadata callbacks below are ignored.
     */
    public final void onPlaybackParametersChanged(PlaybackParams params) {
    }

    public final void onTracksChanged(TrackList tracks) {
    }

    public final void onCueGroup(CueBatch cueGroup) {
    }

    public final void onMetadata(Metadata metadata) {
    }

    public final void onCues(List cues) {
    }
}
