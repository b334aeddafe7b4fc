/*
 * A Runnable picked by kind. Kind 9 forces the event list to reload, records the time and re-posts
 * itself, so one post starts a chain that runs every 2 s until it is removed from the handler.
 */
package unnamed;

import com.melrerix.app.EventFragment;
import com.melrerix.app.EventViewModel;

/**
 * Repeating task. Kind 9: EventFragment's refresh, posted on its handler while it is resumed
 * (onPause and onDestroyView take it off).
 */
public final class RefreshRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public RefreshRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds other than 9 do nothing and do not re-post.
        switch (kind) {
            case 9: {
                EventFragment fragment = (EventFragment) target;
                EventViewModel model = fragment.getViewModel();
                // loadEvents returns at once once loaded is set, so it is cleared for a forced
                // fetch of matches.json.
                model.loaded = false;
                model.loadEvents(fragment.requireContext(), true);
                fragment.setLastRefreshMillis(System.currentTimeMillis());
                // Because the same instance is re-posted, removeCallbacks(this) stops the whole
                // chain.
                fragment.getHandler().postDelayed(this, 2000L);
                break;
            }
        }
    }
}
