/*
 * Click listener for one of PlayerActivity's source buttons; it holds that source's URL and its
 * index.
 */
package unnamed;

import android.view.View;

import com.melrerix.app.PlayerActivity;

/**
 * A source button of PlayerActivity: a tap makes source index current and plays its url.
 */
public final class ChannelClickListener implements View.OnClickListener {
    public final PlayerActivity activity;
    public final String url;
    public final int index;

    public ChannelClickListener(PlayerActivity activity, String url, int index) {
        this.activity = activity;
        this.url = url;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // Taps are ignored once the player is gone or released, or the activity is finishing, so
        // no play starts on a torn-down player.
        if (activity.player == null || activity.released || activity.finishing) {
            return;
        }
        // The index is set before the styles update, so the styling marks the tapped source.
        activity.currentIndex = index;
        activity.updateButtonStyles();
        RetryRunnable.play(activity, url);
    }
}
