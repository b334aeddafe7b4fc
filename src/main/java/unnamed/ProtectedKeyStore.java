/*
 * A RecyclerView adapter that flattens groups and their channels into one row list and binds each
 * row's name and toggle from the shared blocked set. Each row holder gets its own
 * SelectionController, and every bind repoints that controller's selectedItem. A tap therefore
 * acts on the item the recycled row currently shows.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrerix.app.ParentalSettingsFragment;
import com.melrerix.app.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The parental settings list: each group's row followed by its channels' rows, each with a
 * toggle that is on when it is blocked. keys is the blocked set the rows flip.
 */
public final class ProtectedKeyStore extends RecyclerAdapter {
    public final ParentalSettingsFragment fragment;
    public final ArrayList<ProtectedItem> rows = new ArrayList<>();
    /**
     * Must be assigned before the first bind, because onBindViewHolder reads it for every row.
     */
    public HashSet<String> keys;

    public ProtectedKeyStore(ParentalSettingsFragment fragment) {
        this.fragment = fragment;
    }

    // Replaces the rows with the groups and their channels and redraws.
    public final void setItems(List<ProtectedItem> groups) {
        // Example: group G with channels a and b, then group H with channel c, give the rows G, a,
        // b, H, c at positions 0 to 4.
        rows.clear();
        for (ProtectedItem group : groups) {
            rows.add(group);
            rows.addAll(group.members);
        }
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parental_row, parent, false);
        SettingsRowHolder holder = new SettingsRowHolder(view, new SelectionController(this));
        view.setOnClickListener(new ClickDispatcher(5, holder.controller));
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int position) {
        SettingsRowHolder h = (SettingsRowHolder) holder;
        ProtectedItem item = rows.get(position);
        h.controller.selectedItem = item;
        h.nameView.setText(item.name);
        // A group row is bold and on when all its channels are blocked; a channel row is on when
        // its key is.
        boolean group = !item.members.isEmpty();
        h.nameView.setTypeface(null, group ? Typeface.BOLD : Typeface.NORMAL);
        // Example: a group of three with two channel keys blocked shows off; with all three
        // blocked it shows on.
        h.switchView.setChecked(group ? item.countIn(keys) == item.members.size() : keys.contains(item.key));
    }

    @Override
    public final int getItemCount() {
        return rows.size();
    }
}
