// Stand-in for Glide's RequestManager: the Glide, context and (from RequestManagerRetriever) tracker and lifecycle a request is built with.
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class RequestManager {
    public final Glide glide;
    public final RequestTrackerFactory requestTracker;
    public final LifecycleFactory lifecycle;
    public final Context context;

    public RequestManager(Glide glide, RequestTrackerFactory requestTracker, LifecycleFactory lifecycle, Context context) {
        this.glide = glide;
        this.requestTracker = requestTracker;
        this.lifecycle = lifecycle;
        this.context = context;
    }
}
