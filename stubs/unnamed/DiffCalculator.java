// Stand-in for DiffUtil: the changes from an old list to a new one (longest common subsequence), and their dispatch to an adapter.
package unnamed;

import java.util.ArrayList;

public final class DiffCalculator {
    /**
     * The changes in dispatch order, each {kind, position}: 0 changed, 1 removed, 2 inserted.
     * Positions count the list as it stands when that change is dispatched.
     */
    public final ArrayList<int[]> ops;

    public DiffCalculator(ArrayList<int[]> ops) {
        this.ops = ops;
    }

    /**
     * Fills a full table of old size times new size, so time and memory grow with that product.
     * DiffUtil uses Myers' algorithm and can report moves; no moves are ever produced here.
     */
    public static DiffCalculator calculateDiff(DiffCallback cb) {
        int oldSize = cb.getOldListSize();
        int newSize = cb.getNewListSize();
        // lcs[i][j]: the longest run of same items common to old[i..] and new[j..].
        int[][] lcs = new int[oldSize + 1][newSize + 1];
        for (int i = oldSize - 1; i >= 0; i--) {
            for (int j = newSize - 1; j >= 0; j--) {
                lcs[i][j] = cb.areItemsTheSame(i, j)
                        ? lcs[i + 1][j + 1] + 1
                        : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
            }
        }
        // Walked from the front, so every row before the current position is already in its new
        // place and a position is also the item's index in the new list.
        ArrayList<int[]> ops = new ArrayList<>();
        int i = 0;
        int j = 0;
        int position = 0;
        while (i < oldSize || j < newSize) {
            if (i < oldSize && j < newSize && cb.areItemsTheSame(i, j) && lcs[i][j] == lcs[i + 1][j + 1] + 1) {
                // Kept item: rebound only when its contents changed.
                if (!cb.areContentsTheSame(i, j)) ops.add(new int[] {0, position});
                i++;
                j++;
                position++;
            } else if (i < oldSize && (j == newSize || lcs[i + 1][j] >= lcs[i][j + 1])) {
                ops.add(new int[] {1, position});
                i++;
            } else {
                ops.add(new int[] {2, position});
                j++;
                position++;
            }
        }
        return new DiffCalculator(ops);
    }

    /**
     * Makes one notify call per item, where DiffUtil batches neighbouring changes into range
     * calls.
     */
    public void dispatchUpdatesTo(RecyclerAdapter adapter) {
        for (int[] op : ops) {
            if (op[0] == 0) {
                adapter.notifyItemChanged(op[1]);
            } else if (op[0] == 1) {
                adapter.notifyItemRemoved(op[1]);
            } else {
                adapter.notifyItemInserted(op[1]);
            }
        }
    }
}
