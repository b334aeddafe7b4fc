// Stand-in for RecyclerView.Adapter: makes and binds the rows of a RecyclerView and tells it of changes.
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reaches one RecyclerView through a field, where the real adapter notifies every registered
 * observer.
 */
public abstract class RecyclerAdapter<VH extends RecyclerViewHolder> {
    /**
     * The list showing this adapter, told of each change; null while detached.
     */
    public RecyclerView recyclerView;

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    public abstract int getItemCount();

    // Called when a holder's row leaves the list; adapters that hold on to a row override it.
    public void onViewDetachedFromWindow(VH holder) {
    }

    public final void notifyDataSetChanged() {
        if (recyclerView != null) recyclerView.rebind();
    }

    public final void notifyItemChanged(int position) {
        notifyItemRangeChanged(position, 1);
    }

    public final void notifyItemRangeChanged(int positionStart, int itemCount) {
        if (recyclerView != null) recyclerView.itemRangeChanged(positionStart, itemCount);
    }

    public final void notifyItemInserted(int position) {
        notifyItemRangeInserted(position, 1);
    }

    public final void notifyItemRangeInserted(int positionStart, int itemCount) {
        if (recyclerView != null) recyclerView.itemRangeInserted(positionStart, itemCount);
    }

    public final void notifyItemRemoved(int position) {
        notifyItemRangeRemoved(position, 1);
    }

    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        if (recyclerView != null) recyclerView.itemRangeRemoved(positionStart, itemCount);
    }
}
