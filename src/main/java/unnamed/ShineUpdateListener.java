/*
 * Forwards animator updates to a target chosen by kind; kind 4 drives a ShineFrameLayout's shine
 * progress.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.melrerix.app.ShineFrameLayout;

/**
 * Animator update listener picked by kind.
 */
public final class ShineUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public ShineUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 4:
                // Moves the shine band across the logo.
                ((ShineFrameLayout) target).setShineProgress((Float) animation.getAnimatedValue());
                break;
            default:
                break;
        }
    }
}
