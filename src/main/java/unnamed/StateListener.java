/*
 * Holds the splash activity for NetworkMonitor; it has no behaviour of its own.
 */
package unnamed;

import com.melrerix.app.SplashActivity;

/**
 * A splash screen's entry in NetworkMonitor.listeners. NetworkMonitor.setState re-posts the
 * activity's checkRunnable when the state turns ONLINE while the activity is watching.
 */
public final class StateListener {
    public final SplashActivity activity;

    public StateListener(SplashActivity activity) {
        this.activity = activity;
    }
}
