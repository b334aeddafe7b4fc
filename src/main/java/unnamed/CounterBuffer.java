/*
 * Result holder with two uses. With a view model (kind 1), it posts a match load's outcome to the
 * model's events. With a bare kind, it gathers bit flags.
 */
package unnamed;

import com.melrerix.app.EventViewModel;

import java.util.List;

/**
 * Result sink. EventViewModel's load reports its matches here; TaggedWrapper's kind 24 keeps a
 * set of flags (kind 2).
 */
public final class CounterBuffer {
    public final int kind;
    public final EventViewModel model;
    /**
     * True when the load started with rows already posted or as a forced refresh: a failure then
     * leaves the shown state alone.
     */
    public final boolean startedNetwork;
    public int flags;

    public CounterBuffer(EventViewModel model, boolean startedNetwork) {
        this.kind = 1;
        this.model = model;
        this.startedNetwork = startedNetwork;
    }

    public CounterBuffer(int kind) {
        this.kind = kind;
        this.model = null;
        this.startedNetwork = false;
    }

    /**
     * The matches of the load, or null when it failed.
     */
    public final void onMatches(List matches) {
        if (matches != null) {
            // Success always posts, even when startedNetwork is set.
            model.events.postValue(ListHolder.success(matches));
            return;
        }
        // A failed load may be tried again.
        model.loaded = false;
        if (!startedNetwork) {
            model.events.postValue(ListHolder.error());
        }
    }

    public final void add(int flag) {
        // Sets bit number flag; for example, add(3) sets 8. Repeated adds change nothing. Values
        // of 32 and above wrap, since int shifts use only the low five bits.
        flags |= 1 << flag;
    }
}
