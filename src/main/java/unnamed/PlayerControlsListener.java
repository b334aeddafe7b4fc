/*
 * One listener object serves three roles for the player activity. It fades the source-button row
 * when the controller shows or hides, it re-hides the system bars when the fullscreen button is
 * pressed, and it is the end action of every fade. The animating flag stays true from the start of
 * a fade until run clears it.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.media3.ui.PlayerView;

import com.melrerix.app.PlayerActivity;

/**
 * PlayerActivity's controller listener: the source buttons fade in and out with the controller,
 * and the fullscreen button keeps the bars hidden. As the fade's end action it clears animating
 * and takes a faded-out row away.
 */
public final class PlayerControlsListener implements PlayerView.ControllerVisibilityListener,
        PlayerView.FullscreenButtonClickListener, Runnable {
    public final PlayerActivity activity;

    public PlayerControlsListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVisibilityChanged(int visibility) {
        LinearLayout container = activity.streamButtonsContainer;
        // The buttons exist only for two or more sources
        if (container == null || activity.sourceUrls.size() < 2 || activity.finishing) {
            return;
        }
        // A cancelled ViewPropertyAnimator skips its end action, so run does not fire for the
        // dropped fade; the new fade's end action takes over.
        container.animate().cancel();
        activity.animating = true;
        if (visibility == View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
            container.animate().alpha(1f).setDuration(200L).withEndAction(this);
        } else {
            // The row stays VISIBLE during the fade-out and becomes GONE only in run.
            container.animate().alpha(0f).setDuration(200L).withEndAction(this);
        }
    }

    @Override
    public final void onFullscreenButtonClick(boolean isFullScreen) {
        activity.hideSystemUi();
    }

    @Override
    public final void run() {
        activity.animating = false;
        LinearLayout container = activity.streamButtonsContainer;
        // Only a completed fade-out leaves alpha at 0, so a row that just faded in stays shown.
        if (container != null && container.getAlpha() == 0f) {
            container.setVisibility(View.GONE);
        }
    }
}
