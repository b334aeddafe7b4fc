/*
 * Looks up the views of one match row once at creation, so binding doesn't repeat findViewById.
 * Home and away each get a name and a logo view, alongside status, league, commentator and channel
 * text.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrerix.app.R;

/**
 * The views of one item_match row.
 */
public final class MatchViewHolder extends RecyclerViewHolder {
    public final TextView homeNameView;
    public final TextView awayNameView;
    public final TextView statusView;
    public final TextView leagueView;
    public final TextView commentatorView;
    public final TextView channelView;
    public final ImageView homeLogoView;
    public final ImageView awayLogoView;

    /**
     * The view must come from item_match; an id missing from it leaves that field null.
     */
    public MatchViewHolder(View view) {
        super(view);
        this.homeNameView = (TextView) view.findViewById(R.id.match_home_name);
        this.awayNameView = (TextView) view.findViewById(R.id.match_away_name);
        this.statusView = (TextView) view.findViewById(R.id.match_status);
        this.leagueView = (TextView) view.findViewById(R.id.match_league);
        this.commentatorView = (TextView) view.findViewById(R.id.match_commentator);
        this.channelView = (TextView) view.findViewById(R.id.match_channel);
        this.homeLogoView = (ImageView) view.findViewById(R.id.match_home_logo);
        this.awayLogoView = (ImageView) view.findViewById(R.id.match_away_logo);
    }
}
