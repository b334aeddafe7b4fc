// Stand-in for RecyclerView.ViewHolder: one row's view and its adapter position.
package unnamed;

import android.view.View;

import java.util.List;

public abstract class RecyclerViewHolder {
    public final View itemView;
    /**
     * The adapter position this holder was last bound or moved to; -1 before that.
     */
    public int c = -1;
    /**
     * Flag bits: 4 invalid, 128 ignored (the item animator's bookkeeping).
     */
    public int j;
    public List k;
    public List l;

    public RecyclerViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public final int getAdapterPosition() {
        return c;
    }

    public final boolean j() {
        return (j & 4) != 0;
    }

    public final boolean q() {
        return (j & 128) != 0;
    }

    public final void a(int flags) {
        j |= flags;
    }

    public final void n(int offset, boolean applyToPreLayout) {
        c += offset;
    }

    // Nothing here recycles holders.
    public final void p(boolean recyclable) {
    }
}
