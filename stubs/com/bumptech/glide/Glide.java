// Stand-in for Glide's entry point: one instance per process, and with(view) for a view's image loads.
package com.bumptech.glide;

import android.content.Context;
import android.view.View;

import unnamed.ImageRequestManager;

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

    public static ImageRequestManager with(View view) {
        return new ImageRequestManager(get(view.getContext()), view.getContext());
    }
}
