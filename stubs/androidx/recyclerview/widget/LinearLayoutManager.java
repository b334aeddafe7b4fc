// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: rows one under another.
package androidx.recyclerview.widget;

import android.content.Context;

import unnamed.Recycler;
import unnamed.RecyclerViewHolder;
import unnamed.State;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    /**
     * The context is ignored; rows are always vertical, with no orientation or reverse layout as
     * in the library.
     */
    public LinearLayoutManager(Context context) {
    }

    LinearLayoutManager() {
    }

    @Override
    public void onLayoutChildren(Recycler recycler, State state) {
        RecyclerView rv = recyclerView;
        rv.content.removeAllViews();
        for (RecyclerViewHolder holder : rv.holders) {
            RecyclerView.detach(holder.itemView);
            rv.content.addView(holder.itemView);
        }
    }
}
