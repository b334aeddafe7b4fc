/*
 * Runs the splash screen. It sets up edge-to-edge window bars with colored cover views, checks for
 * a validated internet connection, starts a background preload and animates the logo out. onCreate
 * calls proceedToMain, which either dispatches one preload task or, when offline, resets the
 * animations, shows a one-time toast and starts a network watch that schedules checkRunnable.
 * checkAndAdvance reschedules itself through a task every 40 ms until the logo is ready, no shine
 * is running and the channel index is loaded, then starts the exit animation once. The flags
 * destroyed, navigating, preloading and exitStarted stop repeated or late calls.
 */
package com.melrerix.app;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ActivityRunnable;
import unnamed.ActivityTracker;
import unnamed.AnimatorCallback;
import unnamed.AssetLoader;
import unnamed.CallbackAdapter;
import unnamed.ChannelCache;
import unnamed.EdgeToEdgeApi30;
import unnamed.EdgeToEdgeLegacy;
import unnamed.ExecutorHolder;
import unnamed.GuardedTask;
import unnamed.InsetsDispatcher;
import unnamed.MonitorTask;
import unnamed.NetworkMonitor;
import unnamed.ShineUpdateListener;
import unnamed.StartupLoadTask;
import unnamed.StateListener;
import unnamed.SystemBarsApi29;
import unnamed.ViewInsets;
import unnamed.WindowFlagsApi29;

public class SplashActivity extends Activity {

    public static final long[] stepDelays = {1100, 1210, 1320, 1430, 1540};

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public View cursorView, rippleView, tvView, logoGroup, glowView;
    public final View[] letterViews = new View[5];
    public ValueAnimator shineAnimator;

    /**
     * Kept apart from mainHandler so that resetAnimations can drop delayed intro steps without
     * cancelling the checks queued on mainHandler.
     */
    public final Handler delayHandler = new Handler(Looper.getMainLooper());

    /**
     * logoReady gates checkAndAdvance; exitStarted makes the exit animation start only once until
     * resetAnimations clears it.
     */
    public boolean logoReady = false;
    public boolean exitStarted = false;

    public boolean shineRunning = false;
    public long startTime = 0;

    public static final int brandColor = Color.rgb(1, 87, 155);
    public View topCover;
    public View bottomCover;
    public boolean navigating = false;
    public boolean destroyed = false;

    /**
     * Read and written under this activity's monitor, in proceedToMain and proceed, because the
     * preload can finish on another thread.
     */
    public boolean preloading = false;
    /**
     * Limits the offline toast to one showing; proceed clears it after a successful preload so a
     * later outage can show it again.
     */
    public boolean toastShown = false;

    public StateListener networkListener;
    public boolean networkWatching = false;
    /**
     * A single instance so that startNetworkWatch can remove the pending post before reposting,
     * keeping at most one check queued.
     */
    public final ActivityRunnable checkRunnable = new ActivityRunnable(this, 6);

    /**
     * Finishes a preload. It clears preloading under the lock, then quits if the activity is gone.
     * A false ready takes the offline path; otherwise it clears toastShown and runs nextRunnable.
     */
    public static void proceed(SplashActivity self, boolean ready, ActivityRunnable nextRunnable) {
        synchronized (self) {
            self.preloading = false;
        }
        if (self.destroyed || self.isFinishing()) return;
        if (!ready) {
            self.resetAnimations();
            self.showNoInternetToast();
            self.startNetworkWatch();
            return;
        }
        self.toastShown = false;
        nextRunnable.run();
    }

    /**
     * Converts dp to pixels with the current display density; at density 2.75, dp(14) = 38.5.
     */
    public final float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    public static void resetViewAlpha(View v, float alpha) {
        if (v == null) return;
        // The running property animation is cancelled first so it cannot overwrite the alpha and
        // scale set here.
        v.animate().cancel();
        v.setAlpha(alpha);
        v.setScaleX(1f);
        v.setScaleY(1f);
    }

    /**
     * Decides each round whether to wait, go offline or exit. Offline wins first, then an unready
     * logo stops silently, and a running shine or an unloaded index reschedules the check in 40
     * ms.
     */
    public final void checkAndAdvance() {
        if (destroyed || isFinishing()) return;
        if (!isNetworkReady()) {
            retryPending = false;
            resetAnimations();
            showNoInternetToast();
            startNetworkWatch();
            return;
        }
        if (!logoReady) return;

        if (shineRunning) {
            mainHandler.postDelayed(new ActivityRunnable(this, 4), 40);
            return;
        }

        boolean loaded;
        // The cache flags are read while holding ChannelCache.LOCK, the same monitor used by other
        // code that takes this lock.
        synchronized (ChannelCache.LOCK) {
            loaded = ChannelCache.indexReady
                    && (ChannelCache.indexReady || (ChannelCache.cacheLoaded && !ChannelCache.channels.isEmpty()));
        }
        if (!loaded) {
            // More than 1500 ms after startTime with no index, a shine starts with no completion
            // task; shineRunning then routes later checks into the waiting branch until it ends.
            long elapsed = SystemClock.uptimeMillis() - startTime;
            if (elapsed > 1500) {
                startShineAnimation(null);
            }
            mainHandler.postDelayed(new ActivityRunnable(this, 4), 40);
            return;
        }

        if (exitStarted) return;
        exitStarted = true;

        // Runs only once the index counts as loaded and before the exit animation starts.
        ChannelCache.setIndexReady();

        if (glowView != null) {
            glowView.animate().alpha(0f).setDuration(340).start();
        }

        // Grows the logo to 1.32 times its size while fading it out over 340 ms, then runs the
        // ActivityRunnable built with 5 when the animation ends.
        logoGroup.animate()
                .scaleX(1.32f).scaleY(1.32f).alpha(0f)
                .setDuration(340)
                .setInterpolator(new android.view.animation.AccelerateInterpolator(1.4f))
                .withEndAction(new ActivityRunnable(this, 5))
                .start();
    }

    public boolean retryPending = false;

    /**
     * Requires both INTERNET and VALIDATED on the active network, so a network that has not passed
     * the system's connectivity check counts as offline. A missing service, network or
     * capabilities object, or any exception, yields false.
     */
    public final boolean isNetworkReady() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            if (cm == null) return false;
            Network net = cm.getActiveNetwork();
            if (net == null) return false;
            NetworkCapabilities caps = cm.getNetworkCapabilities(net);
            if (caps == null) return false;
            return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Posting on delayHandler means resetAnimations and onDestroy drop this task along with the
     * other delayed steps.
     */
    public final void postDelayedSafely(Runnable task, long delayMs) {
        delayHandler.postDelayed(new GuardedTask(this, task, 1), delayMs);
    }

    /**
     * Without a ShineFrameLayout logo, onComplete runs at once and no shine plays. Otherwise the
     * animator drives progress from 0 to 1 over 1100 ms, and the one-element array serves as a
     * mutable flag shared with the AnimatorCallback.
     */
    public final void startShineAnimation(ActivityRunnable onComplete) {
        if (!(logoGroup instanceof ShineFrameLayout)) {
            if (onComplete != null) onComplete.run();
            return;
        }
        ShineFrameLayout sfl = (ShineFrameLayout) logoGroup;
        boolean[] completed = new boolean[]{false};

        shineRunning = true;

        shineAnimator = ValueAnimator.ofFloat(0f, 1f);
        shineAnimator.setDuration(1100);
        shineAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        shineAnimator.addUpdateListener(new ShineUpdateListener(4, sfl));
        shineAnimator.addListener(new AnimatorCallback(this, completed, sfl, onComplete, 2));
        shineAnimator.start();
    }

    /**
     * navigating is cleared only on the offline path and by the network watch's check, so after a
     * preload has been dispatched, other later calls do nothing.
     */
    public final void proceedToMain() {
        if (destroyed || isFinishing() || navigating) return;
        // Set before the connectivity check so that a second call made during this one returns
        // early; the offline branch clears it again.
        navigating = true;
        if (!isNetworkReady()) {
            navigating = false;
            resetAnimations();
            showNoInternetToast();
            startNetworkWatch();
            return;
        }
        final ActivityRunnable nextRunnable = new ActivityRunnable(this, 7);
        if (destroyed || isFinishing()) return;
        // Only one preload may run at a time
        synchronized (this) {
            if (preloading) return;
            preloading = true;
        }
        // The preload runs through ExecutorHolder inside a GuardedTask that wraps nextRunnable;
        // preloading stays true until proceed clears it.
        ExecutorHolder.execute(new GuardedTask(this, nextRunnable, 0));
    }

    /**
     * Returns the splash to its state before the intro. It clears delayed steps and the ready and
     * exit flags, stops the shine and hides it with -1, and restores the logo and text. Cursor,
     * ripple and letters become transparent, and the letters sit 14 dp lower, ready to replay. It
     * does nothing while logoGroup is unbound.
     */
    public final void resetAnimations() {
        if (logoGroup == null) return;
        delayHandler.removeCallbacksAndMessages(null);
        logoReady = false;
        exitStarted = false;
        if (shineAnimator != null) shineAnimator.cancel();
        if (glowView != null) glowView.setAlpha(0f);
        shineRunning = false;
        if (logoGroup instanceof ShineFrameLayout) {
            ((ShineFrameLayout) logoGroup).setShineProgress(-1f);
        }
        logoGroup.animate().cancel();
        logoGroup.setAlpha(1f);
        logoGroup.setScaleX(1f);
        logoGroup.setScaleY(1f);
        resetViewAlpha(tvView, 1f);
        tvView.setTranslationX(0f);
        resetViewAlpha(cursorView, 0f);
        resetViewAlpha(rippleView, 0f);
        for (View v : letterViews) {
            resetViewAlpha(v, 0f);
            v.setTranslationY(dp(14f));
        }
    }

    public final void showNoInternetToast() {
        if (destroyed || isFinishing()) return;
        // Repeated offline rounds reach here often; this flag keeps the toast from stacking up.
        if (toastShown) return;
        toastShown = true;
        android.widget.Toast.makeText(this, "لا يوجد اتصال بالإنترنت", android.widget.Toast.LENGTH_LONG).show();
    }

    /**
     * Registers this activity's StateListener once with the shared NetworkMonitor, creating that
     * singleton with double-checked locking on first use. It then schedules checkRunnable 500 ms
     * later; repeated calls only restart that delay.
     */
    public final void startNetworkWatch() {
        if (destroyed || isFinishing()) return;
        networkWatching = true;
        if (networkListener == null) {
            networkListener = new StateListener(this);
            NetworkMonitor monitor = NetworkMonitor.instance;
            if (monitor == null) {
                synchronized (NetworkMonitor.class) {
                    monitor = NetworkMonitor.instance;
                    if (monitor == null) {
                        monitor = new NetworkMonitor(getApplicationContext());
                        NetworkMonitor.instance = monitor;
                    }
                }
            }
            // Monitoring is started on the main thread
            if (Looper.myLooper() == Looper.getMainLooper()) {
                monitor.start();
            } else {
                monitor.handler.post(new MonitorTask(monitor, 0));
            }
            StateListener listener = networkListener;
            if (listener != null) {
                CopyOnWriteArrayList listeners = monitor.listeners;
                // The contains check keeps the listener from being added twice to the
                // copy-on-write list.
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
        }
        mainHandler.removeCallbacks(checkRunnable);
        // Removing the earlier post first keeps at most one pending check.
        mainHandler.postDelayed(checkRunnable, 500);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // configRequested is static, so config.json is requested once per process even if this
        // activity is recreated.
        if (!ActivityTracker.configRequested) {
            ActivityTracker.configRequested = true;
            AssetLoader.load("config.json", new StartupLoadTask(getApplicationContext(), null, 9, false));
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // With decor fitting off, the layout draws behind the system bars, which is why cover
            // views are added below.
            EdgeToEdgeApi30.setDecorFits(window, false);
        } else {
            EdgeToEdgeLegacy.setDecorFits(window, false);
        }
        window.setStatusBarColor(brandColor);
        window.setNavigationBarColor(Color.BLACK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            SystemBarsApi29.configure(window);
            WindowFlagsApi29.configure(window);
        }
        View decorView = window.getDecorView();
        int sysUiVis = decorView.getSystemUiVisibility();
        // Clear the light status bar flag, and the light navigation bar flag where supported
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            sysUiVis &= ~0x00002010;
        else
            sysUiVis &= ~0x00002000;
        decorView.setSystemUiVisibility(sysUiVis);

        setContentView(R.layout.activity_splash);

        logoGroup = findViewById(R.id.splash_logo_group);
        glowView = findViewById(R.id.splash_glow);
        tvView = findViewById(R.id.splash_tv);
        cursorView = findViewById(R.id.splash_cursor);
        rippleView = findViewById(R.id.splash_ripple);

        letterViews[0] = findViewById(R.id.splash_letter_f);
        letterViews[1] = findViewById(R.id.splash_letter_a);
        letterViews[2] = findViewById(R.id.splash_letter_t);
        letterViews[3] = findViewById(R.id.splash_letter_h);
        letterViews[4] = findViewById(R.id.splash_letter_i);

        View contentView = findViewById(android.R.id.content);
        if (contentView instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) contentView;

            // Overlay views for the status bar and navigation bar areas
            FrameLayout coverContainer = new FrameLayout(this);
            coverContainer.setClipChildren(false);
            coverContainer.setClipToPadding(false);
            // Added after the inflated layout, so the cover container sits above it and spans the
            // whole content area.
            root.addView(coverContainer, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            topCover = new View(this);
            topCover.setBackgroundColor(brandColor);
            // Zero height at first, so the cover draws nothing until its layout height is changed.
            FrameLayout.LayoutParams topLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            topLp.gravity = Gravity.TOP;
            coverContainer.addView(topCover, topLp);

            bottomCover = new View(this);
            bottomCover.setBackgroundColor(Color.BLACK);
            FrameLayout.LayoutParams bottomLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            bottomLp.gravity = Gravity.BOTTOM;
            coverContainer.addView(bottomCover, bottomLp);

            CallbackAdapter insetListener = new CallbackAdapter(27, this);
            ViewInsets.setListener(root, insetListener);
            InsetsDispatcher.request(root);

            // The covers are raised to the top of the content root, and logoGroup is then raised
            // within its own parent.
            coverContainer.bringToFront();
            if (logoGroup != null) logoGroup.bringToFront();
        }

        View contentUnderlay = findViewById(android.R.id.content);
        if (contentUnderlay != null) {
            InsetsDispatcher.request(contentUnderlay);
        }

        // Starts the flow right away; the connectivity check inside chooses between the preload
        // and the offline path.
        proceedToMain();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ActivityTracker.onActivityResumed(this);
    }

    @Override
    public final void onPause() {
        ActivityTracker.onActivityPaused(this);
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Set first so that callbacks already in flight stop at their destroyed guards.
        destroyed = true;
        networkWatching = false;
        if (networkListener != null) {
            NetworkMonitor monitor = NetworkMonitor.instance;
            if (monitor != null) {
                monitor.listeners.remove(networkListener);
            }
            networkListener = null;
        }
        // Drops every pending post on both handlers, including checkRunnable and the 40 ms
        // rechecks.
        mainHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        if (shineAnimator != null) shineAnimator.cancel();
        if (logoGroup != null) logoGroup.animate().cancel();
        super.onDestroy();
    }

}
