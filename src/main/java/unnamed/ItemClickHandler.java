/*
 * Click listener for a recycled row that looks up the row's position at tap time. Kind 2 casts
 * target to MatchAdapter and gives the match at that position to the adapter's listener; other
 * kinds do nothing.
 */
package unnamed;

import android.view.View;

/**
 * Row tap listener. Kind 2: a MatchAdapter row hands its match to the adapter's listener.
 */
public final class ItemClickHandler implements View.OnClickListener {
    public final Object target;
    public final RecyclerViewHolder holder;
    public final int kind;

    public ItemClickHandler(Object target, RecyclerViewHolder holder, int kind) {
        this.target = target;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2: {
                MatchAdapter adapter = (MatchAdapter) target;
                // Read at click time, not bind time, so rows moved since binding still map to the
                // right match.
                int position = holder.getAdapterPosition();
                // A row that is being removed has no position and is ignored.
                if (position == -1) {
                    return;
                }
                adapter.listener.onMatchClick((MatchItem) adapter.matches.get(position));
                break;
            }
        }
    }
}
