/*
 * Runs one of several SplashActivity steps, chosen by the kind given at construction: the
 * readiness poll, the switch to the main screen, the network-ready retry of the preload, and the
 * intro animation sequence. Each case reads and writes the activity's shared fields directly, such
 * as navigating, networkWatching, logoReady and startTime. The intro case schedules its later
 * steps through postDelayedSafely at fixed offsets from its own start.
 */
package unnamed;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.melrerix.app.NavHostActivity;
import com.melrerix.app.SplashActivity;

/**
 * SplashActivity's runnables, picked by kind.
 */
public final class ActivityRunnable implements Runnable {
    public final SplashActivity activity;
    /**
     * Selects the case in run; kinds other than 4 to 7 do nothing.
     */
    public final int kind;

    public ActivityRunnable(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4:
                // The 40 ms poll.
                activity.checkAndAdvance();
                break;
            case 5:
                // The exit animation has ended: the main screen replaces the splash.
                activity.startActivity(new Intent(activity, NavHostActivity.class));
                activity.finish();
                break;
            case 6:
                // The network watch's check: once the network is ready the preload runs again,
                // also after a failed preload or a drop during the intro, which left navigating set.
                if (activity.destroyed || !activity.networkWatching || !activity.isNetworkReady()) return;
                // Watching is turned off and navigating cleared before proceedToMain, so a second
                // check returns at the guard and the preload can start anew.
                activity.networkWatching = false;
                activity.navigating = false;
                activity.proceedToMain();
                break;
            case 7: {
                // The preload is done: the cursor moves onto the TV and clicks, the TV makes room,
                // the letters rise in at stepDelays, then the logo counts as ready.
                activity.startTime = SystemClock.uptimeMillis();
                if (activity.glowView != null) activity.glowView.animate().alpha(1f).setDuration(480L).start();
                new SplashAnimationRunnable(activity, new DecelerateInterpolator(), 0).run();
                // Captured in a local so the delayed lambda animates the view that existed when
                // the intro began.
                View ripple = activity.rippleView;
                // At 480 ms, as the glow finishes fading in, the ripple starts at 30% size and 0.8
                // alpha, then grows to 160% while fading out over 420 ms, ending at about 900 ms.
                activity.postDelayedSafely(() -> {
                    ripple.setAlpha(0.8f);
                    ripple.setScaleX(0.3f);
                    ripple.setScaleY(0.3f);
                    ripple.animate().alpha(0f).scaleX(1.6f).scaleY(1.6f).setDuration(420L).start();
                }, 480L);
                // The second cursor animation starts at 700 ms, after the ripple has begun.
                activity.postDelayedSafely(new SplashAnimationRunnable(activity, new AccelerateDecelerateInterpolator(), 1), 700L);
                // Letter i appears at stepDelays[i], so stepDelays must have at least as many
                // entries as letterViews.
                for (int i = 0; i < activity.letterViews.length; i++) {
                    View letter = activity.letterViews[i];
                    activity.postDelayedSafely(() -> letter.animate().alpha(1f).translationY(0f).setDuration(260L).start(),
                            SplashActivity.stepDelays[i]);
                }
                // Set 300 ms after the fifth letter's delay, so the logo counts as ready once that
                // letter's 260 ms rise has ended. checkAndAdvance is called at once rather than
                // waiting for the next poll.
                activity.postDelayedSafely(() -> {
                    activity.logoReady = true;
                    activity.checkAndAdvance();
                }, SplashActivity.stepDelays[4] + 300L);
                break;
            }
            default:
                break;
        }
    }
}
