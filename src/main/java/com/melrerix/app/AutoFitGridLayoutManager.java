package com.melrerix.app;

import androidx.recyclerview.widget.GridLayoutManager;

import unnamed.Recycler;
import unnamed.State;

/**
 * Grid layout that automatically computes span count based on available width.
 */
public class AutoFitGridLayoutManager extends GridLayoutManager {
    public final int columnWidthPx;

    /**
     * @param columnWidthPx desired target width (px) of each cell
     */
    public AutoFitGridLayoutManager(int columnWidthPx) {
        super(1);
        // Clamped to at least 1 so the span division below can never divide by zero.
        this.columnWidthPx = Math.max(1, columnWidthPx);
    }

    @Override
    public final void onLayoutChildren(Recycler recycler, State state) {
        // Zero or negative space keeps the current span count.
        int totalSpace = width - getPaddingLeft() - getPaddingRight();
        if (totalSpace > 0) {
            // Example: 1000 px with 300 px columns gives 3 spans. Space narrower than one column
            // still gives 1.
            int newSpanCount = Math.max(1, totalSpace / columnWidthPx);
            if (newSpanCount != spanCount) {
                setSpanCount(newSpanCount);
            }
        }
        super.onLayoutChildren(recycler, state);
    }
}
