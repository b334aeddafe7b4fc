// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator: its pending lists; nothing is animated here.
package androidx.recyclerview.widget;

import java.util.ArrayList;

import unnamed.RecyclerViewHolder;

public class DefaultItemAnimator {
    public final ArrayList pendingRemovals = new ArrayList();
    public final ArrayList pendingAdditions = new ArrayList();

    // A move is never animated.
    public boolean animateMove(RecyclerViewHolder holder, int fromX, int fromY, int toX, int toY) {
        return false;
    }

    /**
     * Empty, unlike the library's method, which ends the holder's running animations.
     */
    public void resetAnimation(RecyclerViewHolder holder) {
    }
}
