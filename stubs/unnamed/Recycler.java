// Stand-in for RecyclerView.Recycler: the cache of detached holders (kept empty here, since every row stays attached).
package unnamed;

import java.util.ArrayList;

public final class Recycler {
    public final ArrayList cachedViews = new ArrayList();

    public final void recycleCachedViewAt(int index) {
        cachedViews.remove(index);
    }

    public final void unscrapView(RecyclerViewHolder holder) {
        cachedViews.remove(holder);
    }
}
