// Stand-in for Glide's LifecycleRequestManagerRetriever: gives the request manager for an activity's lifecycle.
package com.bumptech.glide.manager;

import android.content.Context;

import com.bumptech.glide.Glide;

import unnamed.LifecycleFactory;
import unnamed.ObjectFactory;
import unnamed.RequestManager;
import unnamed.RequestTrackerFactory;

public final class LifecycleRequestManagerRetriever {
    public final ObjectFactory factory;

    public LifecycleRequestManagerRetriever(ObjectFactory factory) {
        this.factory = factory;
    }

    /**
     * New manager every call, lifecycle ignored; Glide caches one per lifecycle.
     */
    public final RequestManager getOrCreate(Context context, Glide glide, Object lifecycle, Object fragmentManager, boolean isParentVisible) {
        return new RequestManager(glide, new RequestTrackerFactory(29), new LifecycleFactory(3), context);
    }
}
