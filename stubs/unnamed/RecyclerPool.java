// Stand-in for RecyclerView.Recycler: the cache of detached holders (kept empty here, since every row stays attached).
package unnamed;

import java.util.ArrayList;

public final class RecyclerPool {
    public final ArrayList c = new ArrayList();

    public final void h(int index) {
        c.remove(index);
    }

    public final void m(RecyclerViewHolder holder) {
        c.remove(holder);
    }
}
