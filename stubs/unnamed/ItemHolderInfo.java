// Stand-in for RecyclerView.ItemAnimator.ItemHolderInfo: a row's left and top.
package unnamed;

public final class ItemHolderInfo {
    public int left;
    public int top;
}
