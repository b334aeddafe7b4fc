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
    public final int kind;

    public ActivityRunnable(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SplashActivity a = activity;
        switch (kind) {
            case 4:
                // The 40 ms poll.
                a.checkAndAdvance();
                break;
            case 5:
                // The exit animation has ended: the main screen replaces the splash.
                a.startActivity(new Intent(a, NavHostActivity.class));
                a.finish();
                break;
            case 6:
                // The network watch's check: once the network is ready the preload runs again,
                // also after a failed preload or a drop during the intro, which left navigating set.
                if (a.destroyed || !a.networkWatching || !a.isNetworkReady()) return;
                a.networkWatching = false;
                a.navigating = false;
                a.proceedToMain();
                break;
            case 7: {
                // The preload is done: the cursor moves onto the TV and clicks, the TV makes room,
                // the letters rise in at stepDelays, then the logo counts as ready.
                a.startTime = SystemClock.uptimeMillis();
                if (a.glowView != null) a.glowView.animate().alpha(1f).setDuration(480L).start();
                new SplashAnimationRunnable(a, new DecelerateInterpolator(), 0).run();
                View ripple = a.rippleView;
                a.postDelayedSafely(() -> {
                    ripple.setAlpha(0.8f);
                    ripple.setScaleX(0.3f);
                    ripple.setScaleY(0.3f);
                    ripple.animate().alpha(0f).scaleX(1.6f).scaleY(1.6f).setDuration(420L).start();
                }, 480L);
                a.postDelayedSafely(new SplashAnimationRunnable(a, new AccelerateDecelerateInterpolator(), 1), 700L);
                for (int i = 0; i < a.letterViews.length; i++) {
                    View letter = a.letterViews[i];
                    a.postDelayedSafely(() -> letter.animate().alpha(1f).translationY(0f).setDuration(260L).start(),
                            SplashActivity.stepDelays[i]);
                }
                a.postDelayedSafely(() -> {
                    a.logoReady = true;
                    a.checkAndAdvance();
                }, SplashActivity.stepDelays[4] + 300L);
                break;
            }
            default:
                break;
        }
    }
}
