/*
 * Recycler adapter that shows ChannelEntry items in grid cells with name and logo, and forwards a
 * tapped cell's channel to a CallbackAdapter. Binding stores the channel as the cell view's tag,
 * and the one shared click listener reads it back, so a tap always follows what the cell shows
 * after recycling. setItems replaces the whole list and redraws every cell.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrerix.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of channels with their name and logo. A tap hands the channel to the listener.
 */
public final class ChannelAdapter extends RecyclerAdapter implements View.OnClickListener {
    public final ArrayList items = new ArrayList();
    public final CallbackAdapter listener;

    /**
     * The context is not kept; inflation uses the parent's context instead.
     */
    public ChannelAdapter(Context context, CallbackAdapter listener) {
        this.listener = listener;
    }

    // Replaces every item and redraws.
    public final void setItems(List list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false);
        // The adapter itself is every cell's click listener, set once when the cell is created
        // rather than on each bind.
        view.setOnClickListener(this);
        return new ChannelHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int position) {
        ChannelHolder h = (ChannelHolder) holder;
        ChannelEntry channel = (ChannelEntry) items.get(position);
        h.nameView.setText(channel.name);
        MatchAdapter.loadImageUrl(channel.logo, h.logoView);
        // The tag is reset on every bind, so a recycled cell reports its current channel, not the
        // one it showed before.
        h.itemView.setTag(channel);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    // The cell's tag is the channel it shows.
    @Override
    public final void onClick(View view) {
        listener.handleResult((ChannelEntry) view.getTag());
    }

    public static final class ChannelHolder extends RecyclerViewHolder {
        public final TextView nameView;
        public final ImageView logoView;

        public ChannelHolder(View view) {
            super(view);
            // Views are looked up once per holder, not on each bind.
            this.nameView = (TextView) view.findViewById(R.id.channel_name);
            this.logoView = (ImageView) view.findViewById(R.id.channel_logo);
        }
    }
}
