// Stand-in for Glide's entry point: one instance per process, and with(view) for a view's image loads.
package com.bumptech.glide;

import android.content.Context;
import android.view.View;

import unnamed.RequestManager;

public final class Glide {
    public static volatile Glide glide;

    public final Context context;

    public Glide(Context context) {
        this.context = context;
    }

    public static Glide get(Context context) {
        if (glide == null) {
            synchronized (Glide.class) {
                if (glide == null) {
                    glide = new Glide(context.getApplicationContext());
                }
            }
        }
        return glide;
    }

    /**
     * Builds a fresh RequestManager per call; Glide reuses one per fragment or activity.
     */
    public static RequestManager with(View view) {
        return new RequestManager(get(view.getContext()), null, null, view.getContext());
    }
}
