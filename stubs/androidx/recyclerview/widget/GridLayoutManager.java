// Stand-in for androidx.recyclerview.widget.GridLayoutManager: rows of spanCount equal cells.
package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import unnamed.Recycler;
import unnamed.State;

public class GridLayoutManager extends LinearLayoutManager {
    /**
     * The span count: cells in a row.
     */
    public int spanCount;

    public GridLayoutManager(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * The value is not checked, and the rows are not redone until the list's next layout; the
     * library throws IllegalArgumentException for a count under 1 and requests a layout.
     */
    public final void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void onLayoutChildren(Recycler recycler, State state) {
        RecyclerView rv = recyclerView;
        rv.content.removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < rv.holders.size(); i++) {
            // A new row every spanCount items; the weight sum keeps a short last row's cells the same
            // width.
            if (i % spanCount == 0) {
                row = new LinearLayout(rv.getContext());
                row.setWeightSum(spanCount);
                rv.content.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            View item = rv.holders.get(i).itemView;
            RecyclerView.detach(item);
            ViewGroup.LayoutParams params = item.getLayoutParams();
            LinearLayout.LayoutParams cell = new LinearLayout.LayoutParams(0,
                    params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            // The item's own margins stay.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                cell.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
            }
            row.addView(item, cell);
        }
    }
}
