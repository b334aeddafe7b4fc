/*
 * Animator listener whose end handling is chosen by kind. Kind 2 ends a SplashActivity shine
 * effect, then runs an optional follow-up runnable.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.melrerix.app.ShineFrameLayout;
import com.melrerix.app.SplashActivity;

/**
 * Animator listener picked by kind.
 */
public final class AnimatorCallback extends AnimatorListenerAdapter {
    public final SplashActivity activity;
    /**
     * A one-element array shared with whoever made the listener, so the end handling runs at most
     * once even if the end is reported again.
     */
    public final boolean[] completed;
    public final ShineFrameLayout shineLayout;
    public final ActivityRunnable onComplete;
    public final int kind;

    public AnimatorCallback(SplashActivity activity, boolean[] completed, ShineFrameLayout shineLayout, ActivityRunnable onComplete, int kind) {
        this.activity = activity;
        this.completed = completed;
        this.shineLayout = shineLayout;
        this.onComplete = onComplete;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 2:
                // The shine has ended or was cancelled: the band goes, the polls may go on, once.
                if (completed[0]) return;
                completed[0] = true;
                // Progress -1 is set at the end. shineRunning is cleared before onComplete runs,
                // so a poll started there already sees the shine as finished.
                shineLayout.setShineProgress(-1f);
                activity.shineRunning = false;
                if (onComplete != null) onComplete.run();
                break;
            default:
                break;
        }
    }
}
