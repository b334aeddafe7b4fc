/*
 * Finds the Glide RequestManager for a Context. On the main thread, a FragmentActivity gets a
 * lifecycle-bound manager from lifecycleRetriever, and other ContextWrappers are unwrapped and
 * retried. An Application context, a background thread, or any other context falls back to one
 * application-wide manager that get builds lazily. The constructor picks the connectivity monitor
 * factory once from GlideFlags, and each FragmentActivity handled is registered with it.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

public final class RequestManagerRetriever implements Handler.Callback {
    public static final ObjectFactory DEFAULT_FACTORY;

    public final com.bumptech.glide.manager.LifecycleRequestManagerRetriever lifecycleRetriever;
    public final ArrayMap fragmentLookup;
    public final ObjectFactory factory;
    public final ConnectivityMonitorFactory connectivityMonitorFactory;
    /**
     * Application-wide manager; volatile so that the double-checked creation in get publishes a
     * fully built object to other threads.
     */
    public volatile RequestManager requestManager;


    /**
     * Depth-first walk that maps each fragment's root view to its fragment, then recurses into its
     * child fragments. Fragments without a view are skipped along with their children.
     */
    public static void collectFragmentViews(List fragments, ArrayMap outViews) {
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : (List<Fragment>) fragments) {
            if (fragment == null) {
                continue;
            }
            View view = fragment.getView();
            if (view == null) {
                continue;
            }
            outViews.put(view, fragment);
            collectFragmentViews(fragment.getChildFragmentManager().fragmentStore.getFragments(), outViews);
        }
    }

    public final RequestManager get(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        }
        char[] chars = CharArrayConstants.chars;
        // Lifecycle-bound managers are only handed out on the main thread, and an Application
        // context never gets one.
        if (Looper.myLooper() == Looper.getMainLooper() && !(context instanceof Application)) {
            if (context instanceof FragmentActivity) {
                return getForFragmentActivity((FragmentActivity) context);
            }
            // Unwraps one ContextWrapper level and retries, so a wrapper around a FragmentActivity
            // still gets that activity's manager.
            if ((context instanceof ContextWrapper) && ((ContextWrapper) context).getBaseContext().getApplicationContext() != null) {
                return get(((ContextWrapper) context).getBaseContext());
            }
        }
        // Double-checked locking: the unsynchronized check avoids locking once the manager exists,
        // and the second check stops two threads from each building one.
        if (this.requestManager == null) {
            synchronized (this) {
                if (this.requestManager == null) {
                    com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.get(context.getApplicationContext());
                    ObjectFactory objectFactory = this.factory;
                    RequestTrackerFactory requestTrackerFactory = new RequestTrackerFactory(29);
                    LifecycleFactory lifecycleFactory = new LifecycleFactory(3);
                    Context applicationContext = context.getApplicationContext();
                    objectFactory.getClass();
                    this.requestManager = new RequestManager(glide, requestTrackerFactory, lifecycleFactory, applicationContext);
                }
            }
        }
        return this.requestManager;
    }

    public RequestManagerRetriever() {
        ArrayMap arrayMap = new ArrayMap();
        this.fragmentLookup = arrayMap;
        ObjectFactory objectFactory = DEFAULT_FACTORY;
        this.factory = objectFactory;
        this.lifecycleRetriever = new com.bumptech.glide.manager.LifecycleRequestManagerRetriever(objectFactory);
        this.connectivityMonitorFactory = (GlideFlags.isSupported && GlideFlags.isEnabled) ? new ConnectivityMonitor() : new NoopConnectivityMonitorFactory(27);
    }

    public final RequestManager getForFragmentActivity(FragmentActivity fragmentActivity) {
        char[] chars = CharArrayConstants.chars;
        // Off the main thread, this falls back to the application-wide manager from get.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return get(fragmentActivity.getApplicationContext());
        }
        if (fragmentActivity.isDestroyed()) {
            throw new IllegalArgumentException("You cannot start a load for a destroyed activity");
        }
        this.connectivityMonitorFactory.register(fragmentActivity);
        Activity hostActivity = findActivity(fragmentActivity);
        // The final argument is false only when an Activity is found behind the context and that
        // Activity is finishing.
        return this.lifecycleRetriever.getOrCreate(fragmentActivity, com.bumptech.glide.Glide.get(fragmentActivity.getApplicationContext()), fragmentActivity.lifecycleRegistry, fragmentActivity.fragments.host.fragmentManager, hostActivity == null || !hostActivity.isFinishing());
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        // Returns false, so no message is treated as handled here.
        return false;
    }

    /**
     * Follows getBaseContext through ContextWrapper layers until it finds an Activity, and returns
     * null when the chain ends without one.
     */
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    static {
        ObjectFactory objectFactory = new ObjectFactory(17);
        DEFAULT_FACTORY = objectFactory;
    }
}
