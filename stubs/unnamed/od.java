// Stand-in for the list library's DefaultItemAnimator: its pending lists; nothing is animated here.
package unnamed;

import java.util.ArrayList;

public class od {
    public final ArrayList h = new ArrayList();
    public final ArrayList i = new ArrayList();

    // A move is never animated.
    public boolean h(RecyclerViewHolder holder, int fromX, int fromY, int toX, int toY) {
        return false;
    }

    public void m(RecyclerViewHolder holder) {
    }
}
