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
        ParentalSettingsFragment f = fragment;
        if (!f.handleState(state)) return;
        List<ProtectedItem> items = state.data;
        if (f.adapter == null) {
            f.adapter = new ProtectedKeyStore(f);
            f.recyclerView.setAdapter(f.adapter);
        }
        f.adapter.keys = f.viewModel.blockedIds;
        f.adapter.setItems(items);
        f.setEmptyText(items.isEmpty() ? f.getString(R.string.parental_no_channels) : null);
        f.updateCount();
    }
}
