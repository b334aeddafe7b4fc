/*
 * Debounces search-box input through the fragment's handler. The fragment keeps the one pending
 * DelayedCacheTask, so each new keystroke, or a submit, can remove it.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

import com.melrerix.app.SearchFragment;

/**
 * The search box's listener: typing searches once the text has rested, submitting searches at
 * once. Either way a pending typed search is dropped first.
 */
public final class QueryListener implements SearchView.OnQueryTextListener {
    public final SearchFragment fragment;

    public QueryListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        // Example: typing "ab" quickly first posts a task for "a". The second keystroke removes
        // that task and posts one for "ab", which alone runs 300 ms after the last keystroke.
        cancelPending();
        DelayedCacheTask task = new DelayedCacheTask(fragment, 24, newText);
        fragment.setSearchRunnable(task);
        fragment.getHandler().postDelayed(task, 300L);
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Cancelling first keeps a stale typed search from running after the submitted one.
        cancelPending();
        fragment.getViewModel().search(fragment.requireContext(), query);
        return true;
    }

    public final void cancelPending() {
        DelayedCacheTask previous = fragment.getSearchRunnable();
        if (previous != null) {
            fragment.getHandler().removeCallbacks(previous);
        }
    }
}
