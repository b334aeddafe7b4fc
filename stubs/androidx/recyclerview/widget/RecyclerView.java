// Stand-in for androidx.recyclerview.widget.RecyclerView: a scrolling list that makes a holder per adapter item, binds it and lets its layout manager place the rows.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import unnamed.RecyclerAdapter;
import unnamed.Recycler;
import unnamed.RecyclerViewHolder;
import unnamed.State;

/**
 * A ScrollView that makes and keeps one holder for every item. The library's RecyclerView creates
 * holders only for rows on screen and recycles them as it scrolls.
 */
public class RecyclerView extends ScrollView {
    public static boolean DEBUG;

    /**
     * The one scrolling child; the layout manager puts the rows in it.
     */
    public final LinearLayout content;
    /**
     * One holder per adapter position, in order.
     */
    public final ArrayList<RecyclerViewHolder> holders = new ArrayList<>();
    private RecyclerAdapter adapter;
    public LayoutManager layout;
    public final ChildHelper childHelper = new ChildHelper();
    public final Recycler recycler = new Recycler();
    public final State state = new State();
    /**
     * Null until set and never run here; the library's list starts with a DefaultItemAnimator and
     * animates changes with it.
     */
    public DefaultItemAnimator itemAnimator;
    public boolean itemsAddedOrRemoved;
    public boolean itemsChanged;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    // Every row is laid out here anyway, so the hint changes nothing.
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setItemAnimator(DefaultItemAnimator animator) {
        itemAnimator = animator;
    }

    public RecyclerAdapter getAdapter() {
        return adapter;
    }

    // The old adapter's rows go; the new adapter's items are made and bound.
    public void setAdapter(RecyclerAdapter adapter) {
        if (this.adapter != null) this.adapter.recyclerView = null;
        this.adapter = adapter;
        holders.clear();
        content.removeAllViews();
        if (adapter != null) adapter.recyclerView = this;
        rebind();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    /**
     * Nothing checks whether the layout manager already belongs to another list; the library
     * throws IllegalArgumentException then.
     */
    public void setLayoutManager(LayoutManager layoutManager) {
        if (layout != null) layout.recyclerView = null;
        layout = layoutManager;
        if (layoutManager != null) {
            layoutManager.recyclerView = this;
            layoutManager.width = getWidth();
        }
        relayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout manager learns the width; a new width places the rows again, so a grid can
        // fit its span count to it.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (layout != null && layout.width != width) {
            layout.width = width;
            layout.onLayoutChildren(recycler, state);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // notifyDataSetChanged: holders are added or dropped to match the count, then all are bound.
    public void rebind() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) holders.remove(holders.size() - 1);
        while (holders.size() < count) holders.add(adapter.onCreateViewHolder(this, 0));
        for (int i = 0; i < count; i++) bind(i);
        relayout();
    }

    public void itemRangeChanged(int positionStart, int itemCount) {
        for (int i = positionStart; i < positionStart + itemCount && i < holders.size(); i++) bind(i);
    }

    public void itemRangeInserted(int positionStart, int itemCount) {
        for (int i = positionStart; i < positionStart + itemCount; i++) {
            holders.add(i, adapter.onCreateViewHolder(this, 0));
        }
        renumber();
        for (int i = positionStart; i < positionStart + itemCount; i++) bind(i);
        relayout();
    }

    public void itemRangeRemoved(int positionStart, int itemCount) {
        for (int i = 0; i < itemCount; i++) holders.remove(positionStart);
        renumber();
        relayout();
    }

    public final void bind(int position) {
        RecyclerViewHolder holder = holders.get(position);
        holder.position = position;
        adapter.onBindViewHolder(holder, position);
    }

    public final void renumber() {
        for (int i = 0; i < holders.size(); i++) holders.get(i).position = i;
    }

    // Without a layout manager no row is shown.
    public final void relayout() {
        if (layout != null) {
            layout.onLayoutChildren(recycler, state);
        } else {
            content.removeAllViews();
        }
    }

    // Takes a row view out of the row or list that holds it, so it can be placed again.
    public static void detach(View view) {
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }

    // The holder of a row view, found in the list that shows it.
    public static RecyclerViewHolder getChildViewHolderInt(View view) {
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof RecyclerView) {
                for (RecyclerViewHolder holder : ((RecyclerView) parent).holders) {
                    if (holder.itemView == view) return holder;
                }
                return null;
            }
        }
        return null;
    }

    public void postAnimationRunner() {
    }

    public void addAnimatingView(RecyclerViewHolder holder) {
    }

    /**
     * The rows as the item animator sees them: every holder's view, none hidden.
     */
    public final class ChildHelper {
        public int getUnfilteredChildCount() {
            return holders.size();
        }

        public View getUnfilteredChildAt(int index) {
            return holders.get(index).itemView;
        }

        public boolean isHidden(View view) {
            return false;
        }
    }

    /**
     * Places the holders' views in the list (onLayoutChildren). width is the list's width.
     */
    public abstract static class LayoutManager {
        public RecyclerView recyclerView;
        public int width;

        public abstract void onLayoutChildren(Recycler recycler, State state);

        public final int getPaddingLeft() {
            return recyclerView.getPaddingLeft();
        }

        public final int getPaddingRight() {
            return recyclerView.getPaddingRight();
        }

        /**
         * These hooks are never called here, unlike the library, which tells the layout manager of
         * each inserted, removed, changed or moved range.
         */
        public void onItemsAdded(int positionStart, int itemCount) {
        }

        public void onItemsRemoved(int positionStart, int itemCount) {
        }

        public void onItemsUpdated(int positionStart, int itemCount) {
        }

        public void onItemsMoved(int from, int to) {
        }
    }
}
