// Stand-in for Media3's PlayerControlViewLayoutManager: the overflow show and hide animations.
package unnamed;

import android.animation.ValueAnimator;

public final class OverflowAnimator {
    public ValueAnimator showAnimator;
    public ValueAnimator hideAnimator;

    public void reset() {
    }
}
