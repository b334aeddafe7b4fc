/*
 * Looks up one list row's child views once, in the constructor. Title, subtitle and both icons use
 * the platform's standard IDs, and the edit icon uses the app's own ID.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrerix.app.R;

public final class ItemViewHolder {
    public final ImageView icon;
    public final ImageView queryEditIcon;
    public final ImageView secondaryIcon;
    public final TextView subtitle;
    public final TextView title;

    public ItemViewHolder(View view) {
        this.title = (TextView) view.findViewById(android.R.id.text1);
        this.subtitle = (TextView) view.findViewById(android.R.id.text2);
        this.icon = (ImageView) view.findViewById(android.R.id.icon1);
        this.secondaryIcon = (ImageView) view.findViewById(android.R.id.icon2);
        // findViewById returns null for an ID the row lacks, so any field here can be null.
        this.queryEditIcon = (ImageView) view.findViewById(R.id.edit_query);
    }
}
