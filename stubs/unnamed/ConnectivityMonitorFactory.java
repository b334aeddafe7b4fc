// Stand-in for Glide's connectivity watch as RequestManagerRetriever registers an activity with it.
package unnamed;

import androidx.fragment.app.FragmentActivity;

public interface ConnectivityMonitorFactory {
    void register(FragmentActivity activity);
}
