/*
 * Binds live-TV categories to item_category rows for a RecyclerView. Every row shares this adapter
 * as its click listener. Binding stores the category in the row's tag, and a click reads that tag
 * to call CallbackAdapter.navigateToCategory. The items list is the caller's own and gridMode is
 * read only at bind time, so changes show after the caller notifies the adapter.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrerix.app.Category;
import com.melrerix.app.R;

import java.util.ArrayList;

/**
 * Rows of the live-TV categories, as a list or as grid cells. The fragment refills items in place
 * and sets gridMode before notifying.
 */
public final class LiveTvAdapter extends RecyclerAdapter implements View.OnClickListener {
    /**
     * Held by reference, not copied: the owner edits it and then notifies.
     */
    public final ArrayList<Category> items;
    public final CallbackAdapter listener;
    public boolean gridMode = false;

    /**
     * context is not stored.
     */
    public LiveTvAdapter(Context context, ArrayList<Category> items, CallbackAdapter listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        view.setOnClickListener(this);
        return new CategoryHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int position) {
        CategoryHolder h = (CategoryHolder) holder;
        Category category = items.get(position);
        // A grid cell stacks the logo over the name; a list row puts them side by side.
        LinearLayout row = (LinearLayout) h.itemView;
        row.setOrientation(gridMode ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        row.setGravity(gridMode ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        h.nameView.setText(category.getName());
        MatchAdapter.loadImageUrl(category.getLogo(), h.logoView);
        // The tag is reset on every bind, so a recycled row reports the category it shows now.
        h.itemView.setTag(category);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    // The row's tag is the category it shows.
    @Override
    public final void onClick(View view) {
        listener.navigateToCategory((Category) view.getTag());
    }

    /**
     * Looks up the name and logo views once per inflated row.
     */
    public static final class CategoryHolder extends RecyclerViewHolder {
        public final TextView nameView;
        public final ImageView logoView;

        public CategoryHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.category_name);
            this.logoView = (ImageView) view.findViewById(R.id.category_logo);
        }
    }
}
