/*
 * The shared tap handler for one parental row. It works on the adapter's blocked set, then redraws
 * the list and refreshes the fragment's count.
 */
package unnamed;

import java.util.Set;

/**
 * The tap of a parental settings row (ClickDispatcher kind 5 flips selectedItem's key in the
 * blocked set, then refresh runs).
 */
public final class SelectionController {
    public final ProtectedKeyStore keyStore;
    public ProtectedItem selectedItem;

    public SelectionController(ProtectedKeyStore keyStore) {
        this.keyStore = keyStore;
    }

    public final void refresh() {
        // This is the adapter's own set, so changes made here show in every row on the redraw.
        Set keys = keyStore.keys;
        if (!selectedItem.members.isEmpty()) {
            // A group row sets all its channels at once: all blocked are freed, otherwise all are
            // blocked. The group's own key does not stay in the set.
            keys.remove(selectedItem.key);
            // Example: a group of three with all three blocked frees all three; with only two
            // blocked, all three become blocked.
            boolean all = selectedItem.countIn(keys) == selectedItem.members.size();
            for (ProtectedItem member : selectedItem.members) {
                if (all) keys.remove(member.key); else keys.add(member.key);
            }
        }
        keyStore.notifyDataSetChanged();
        keyStore.fragment.updateCount();
    }
}
