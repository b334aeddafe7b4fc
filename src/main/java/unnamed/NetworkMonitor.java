/*
 * Tracks whether the device has usable internet and publishes the result as a NetworkState to
 * registered listeners. start registers a connectivity callback once and reads the active network.
 * checkActiveNetwork and handleNetworkUpdate refresh activeNetwork, hasInternet and validated, and
 * then either mark the state offline or schedule a background check. Every offline transition and
 * every scheduled check increments generation, and each check is handed the value current when it
 * was scheduled. State changes go through setState, which notifies listeners on the main-looper
 * handler's thread of use.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.melrerix.app.NetworkState;
import com.melrerix.app.SplashActivity;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class NetworkMonitor {

    public static final String[] CHECK_URLS = new String[] {
            "https://connectivitycheck.gstatic.com/generate_204",
            "https://cp.cloudflare.com/generate_204"
    };

    public static final long[] RETRY_DELAYS_MS = new long[] { 500L, 1000L, 2000L, 3000L, 4000L };

    public static volatile NetworkMonitor instance;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final CopyOnWriteArrayList<StateListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Queued tasks are copied and cleared by runPendingTasks, which markOffline calls only while
     * no check is running.
     */
    public final ArrayList<Object> pendingTasks = new ArrayList<>();

    public final ConnectivityManager connectivityManager;
    public final AtomicInteger generation = new AtomicInteger(0);

    public volatile NetworkState state = NetworkState.UNKNOWN;

    /**
     * Guards start so that registration happens at most once per instance.
     */
    public boolean started = false;

    public ConnectivityCallback networkCallback;

    public Network activeNetwork;
    public boolean checking = false;
    public int retryIndex = 0;

    public boolean validated = false;
    public boolean hasInternet = false;

    /**
     * Both tasks are posted on handler. The timeout task is removed whenever network info changes,
     * and the retry task is removed when pending tasks are flushed.
     */
    public final TimeoutTask checkTimeoutTask = new TimeoutTask(this, 1);
    public final TimeoutTask retryTask = new TimeoutTask(this, 2);

    public NetworkMonitor(Context appContext) {
        this.connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public final void start() {
        if (started) return;
        started = true;

        // Without a ConnectivityManager, no callback is registered and the state stays OFFLINE.
        if (connectivityManager == null) {
            setState(NetworkState.OFFLINE);
            return;
        }

        networkCallback = new ConnectivityCallback(0, this);
        try {
            // On API N and above, the default network is followed. Below that, any network
            // offering the INTERNET capability is reported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
            } else {
                NetworkRequest request = new NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .build();
                connectivityManager.registerNetworkCallback(request, networkCallback);
            }
        } catch (Throwable ignored) {
            // A failed registration leaves no callback, but the active network is still read once
            // below.
            networkCallback = null;
        }

        checkActiveNetwork();
    }

    public final void checkActiveNetwork() {
        if (connectivityManager == null) {
            setState(NetworkState.OFFLINE);
            return;
        }

        Network network = null;
        NetworkCapabilities caps = null;

        try {
            network = connectivityManager.getActiveNetwork();
            if (network != null) {
                caps = connectivityManager.getNetworkCapabilities(network);
            }
        } catch (Throwable ignored) {
        }

        // Internet needs all three: a network, its capabilities, and the INTERNET capability.
        boolean internet = (network != null && caps != null
                && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));

        if (!internet) {
            activeNetwork = null;
            validated = false;
            hasInternet = false;

            // Stop any in-flight checks and show offline immediately.
            generation.incrementAndGet();
            checking = false;
            markOffline();
            return;
        }

        activeNetwork = network;
        hasInternet = true;
        // validated is recorded, but a check is scheduled either way.
        validated = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);

        retryIndex = 0;
        scheduleCheck(true);
    }

    public static void handleNetworkUpdate(NetworkMonitor monitor, Network network, NetworkCapabilities caps, boolean force) {
        if (monitor.connectivityManager == null) return;

        // Capabilities are looked up here when the callback did not supply them. A lookup failure
        // leaves caps null, which counts as no internet.
        if (caps == null) {
            try {
                caps = monitor.connectivityManager.getNetworkCapabilities(network);
            } catch (Throwable ignored) {
            }
        }

        boolean newHasInternet = (caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
        boolean newValidated = (caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED));

        boolean networkChanged = (monitor.activeNetwork == null || !monitor.activeNetwork.equals(network));
        boolean flagsChanged = (newHasInternet != monitor.hasInternet || newValidated != monitor.validated);

        // Without force, a repeat report for the same network with the same two flags changes
        // nothing.
        if (!force && !networkChanged && !flagsChanged) {
            return;
        }

        monitor.activeNetwork = network;
        monitor.hasInternet = newHasInternet;
        monitor.validated = newValidated;

        if (!monitor.hasInternet) {
            monitor.generation.incrementAndGet();
            monitor.handler.removeCallbacks(monitor.checkTimeoutTask);
            monitor.checking = false;
            monitor.markOffline();
            return;
        }

        monitor.retryIndex = 0;

        // Network info changed. Force a fresh check.
        monitor.handler.removeCallbacks(monitor.checkTimeoutTask);

        if (!newValidated) {
            // Show offline while we verify internet.
            monitor.markOffline();
        }
        // The CHECKING state is hidden only when the network is unchanged and already ONLINE. For
        // example, a VALIDATED flip on the current online network re-checks quietly, while a
        // switch to a new network shows CHECKING.
        monitor.scheduleCheck((!networkChanged && monitor.state == NetworkState.ONLINE) == false);
    }

    public final void scheduleCheck(boolean showChecking) {
        // The new generation makes any earlier value handed to a check out of date.
        final int gen = generation.incrementAndGet();
        final Network networkAtStart = activeNetwork;

        checking = true;
        // A check started while OFFLINE, such as after the unvalidated case above, leaves the
        // state OFFLINE instead of showing CHECKING.
        if (showChecking && state != NetworkState.OFFLINE) {
            setState(NetworkState.CHECKING);
        }

        ExecutorHolder.executor.execute(new CheckTask(this, networkAtStart, gen, 4));
    }

    public final void markOffline() {
        setState(NetworkState.OFFLINE);

        // Flush pending tasks unless a check is still running.
        if (!checking) {
            runPendingTasks();
        }
    }

    public final void runPendingTasks() {
        // An empty queue returns before the retry task is removed.
        if (pendingTasks.isEmpty()) return;
        handler.removeCallbacks(retryTask);

        // The queue is copied and cleared before iteration, so tasks queued during the loop wait
        // for the next flush.
        ArrayList<Object> copy = new ArrayList<>(pendingTasks);
        pendingTasks.clear();

        for (Object task : copy) {
            PendingTasks.check(task);
            // Invoking a pending task always fails here; the failure is ignored.
            try {
                throw null;
            } catch (RuntimeException ignored) {
            }
        }
    }

    /**
     * Any exception from the manager counts as no internet.
     */
    public final boolean hasInternetCapability() {
        if (connectivityManager == null) return false;
        try {
            Network network = connectivityManager.getActiveNetwork();
            if (network == null) return false;
            NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(network);
            return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        } catch (Throwable ignored) {
            return false;
        }
    }

    public final void setState(NetworkState newState) {
        // A repeated state does not notify listeners.
        if (newState == state) return;
        state = newState;
        for (StateListener listener : listeners) {
            // Each listener runs in its own try block, so a RuntimeException from one does not
            // stop the rest.
            try {
                SplashActivity activity = listener.activity;
                if (newState == NetworkState.ONLINE) {
                    // Re-post the activity's waiting task once online.
                    if (activity.networkWatching) {
                        Handler activityHandler = activity.mainHandler;
                        ActivityRunnable resumeTask = activity.checkRunnable;
                        activityHandler.removeCallbacks(resumeTask);
                        activityHandler.post(resumeTask);
                    }
                    continue;
                }
                long[] delays = SplashActivity.stepDelays;
            } catch (RuntimeException ignored) {
            }
        }
    }
}
