/*
 * Observes the parental settings state. Once handleState lets a state through, it creates the
 * adapter on first use and hands it the view model's blocked set and the groups. It then updates
 * the empty text and the count.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.melrerix.app.ParentalSettingsFragment;
import com.melrerix.app.R;

import java.util.List;

/**
 * Shows the parental settings state: loader or retry dialog through handleState, else the groups
 * in the list with the blocked set, the empty text and the count.
 */
public final class StateObserver implements Observer<ListHolder<List<ProtectedItem>>> {
    public final ParentalSettingsFragment fragment;

    public StateObserver(ParentalSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(ListHolder<List<ProtectedItem>> state) {
        // When handleState returns false, nothing below runs and the list keeps its last contents.
        if (!fragment.handleState(state)) return;
        List<ProtectedItem> items = state.data;
        if (fragment.adapter == null) {
            fragment.adapter = new ProtectedKeyStore(fragment);
            fragment.recyclerView.setAdapter(fragment.adapter);
        }
        // keys is set before setItems because setItems triggers binds that read it.
        fragment.adapter.keys = fragment.viewModel.blockedIds;
        fragment.adapter.setItems(items);
        fragment.setEmptyText(items.isEmpty() ? fragment.getString(R.string.parental_no_channels) : null);
        fragment.updateCount();
    }
}
