// Stand-in for androidx.recyclerview.widget.GridLayoutManager: rows of F equal cells.
package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import unnamed.RecyclerPool;
import unnamed.State;

public class GridLayoutManager extends LinearLayoutManager {
    /**
     * The span count: cells in a row.
     */
    public int F;

    public GridLayoutManager(int spanCount) {
        F = spanCount;
    }

    public final void m1(int spanCount) {
        F = spanCount;
    }

    @Override
    public void b0(RecyclerPool recycler, State state) {
        RecyclerView rv = recyclerView;
        rv.content.removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < rv.holders.size(); i++) {
            // A new row every F items; the weight sum keeps a short last row's cells the same width.
            if (i % F == 0) {
                row = new LinearLayout(rv.getContext());
                row.setWeightSum(F);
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
