/*
 * Caches a parental row's name and toggle views and the row's SelectionController, which
 * ProtectedKeyStore's bind and its click listener both use.
 */
package unnamed;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.melrerix.app.R;

/**
 * A row of the parental settings: the name and the toggle that shows whether it is blocked.
 */
public final class SettingsRowHolder extends RecyclerViewHolder {
    public final TextView nameView;
    public final Switch switchView;
    public final SelectionController controller;

    public SettingsRowHolder(View view, SelectionController controller) {
        super(view);
        // The view lookups happen once per holder, so binding a recycled row needs no view search.
        this.nameView = (TextView) view.findViewById(R.id.parental_row_name);
        this.switchView = (Switch) view.findViewById(R.id.parental_row_switch);
        this.controller = controller;
    }
}
