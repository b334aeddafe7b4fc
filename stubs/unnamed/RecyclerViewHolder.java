// Stand-in for RecyclerView.ViewHolder: one row's view and its adapter position.
package unnamed;

import android.view.View;

import java.util.List;

public abstract class RecyclerViewHolder {
    public final View itemView;
    /**
     * The adapter position this holder was last bound or moved to; -1 before that.
     */
    public int position = -1;
    /**
     * Flag bits: 2 update, 4 invalid, 128 ignored, 1024 full update (the item animator's and the
     * adapter updater's bookkeeping).
     */
    public int flags;
    public List payloads;
    public List unmodifiedPayloads;

    public RecyclerViewHolder(View itemView) {
        this.itemView = itemView;
    }

    /**
     * Gives the stored position even while updates are pending, where RecyclerView answers -1.
     */
    public final int getAdapterPosition() {
        return position;
    }

    public final boolean isInvalid() {
        return (flags & 4) != 0;
    }

    public final boolean shouldIgnore() {
        return (flags & 128) != 0;
    }

    public final void addFlags(int flags) {
        this.flags |= flags;
    }

    /**
     * Ignores applyToPreLayout; RecyclerView also shifts the pre-layout position.
     */
    public final void offsetPosition(int offset, boolean applyToPreLayout) {
        position += offset;
    }

    // Nothing here recycles holders.
    public final void setIsRecyclable(boolean recyclable) {
    }
}
