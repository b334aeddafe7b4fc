/*
 * Runs one step of the splash animation on the activity's views. Step 0 slides the cursor in while
 * fading it in; any other step fades the cursor out while shrinking and shifting the TV view. All
 * offsets go through the activity's dp conversion.
 */
package unnamed;

import android.view.animation.BaseInterpolator;
import android.view.animation.Interpolator;

import com.melrerix.app.SplashActivity;

public final class SplashAnimationRunnable implements Runnable {
    public final int step;
    public final SplashActivity activity;
    public final Interpolator interpolator;

    public SplashAnimationRunnable(SplashActivity splashActivity, BaseInterpolator interpolator, int step) {
        this.step = step;
        this.activity = splashActivity;
        this.interpolator = interpolator;
    }

    @Override
    public final void run() {
        switch (this.step) {
            case 0:
                SplashActivity splashActivity = this.activity;
                // Resets the cursor to its starting offset and full transparency before animating,
                // so the fade-in begins from the same place on every run.
                splashActivity.cursorView.setTranslationX(splashActivity.dp(62.0f));
                splashActivity.cursorView.setTranslationY(splashActivity.dp(77.3f));
                splashActivity.cursorView.setAlpha(0.0f);
                splashActivity.cursorView.animate().alpha(1.0f).translationX(splashActivity.dp(18.7f)).translationY(splashActivity.dp(29.0f)).setDuration(480L).setInterpolator(this.interpolator).start();
                return;
            default:
                SplashActivity splashActivity2 = this.activity;
                // The cursor fade (150 ms) and the TV shrink (300 ms) start together, and only the
                // TV animation uses the supplied interpolator.
                splashActivity2.cursorView.animate().alpha(0.0f).setDuration(150L).start();
                splashActivity2.tvView.animate().scaleX(0.775f).scaleY(0.775f).translationX(splashActivity2.dp(-92.67f)).setDuration(300L).setInterpolator(this.interpolator).start();
                return;
        }
    }
}
