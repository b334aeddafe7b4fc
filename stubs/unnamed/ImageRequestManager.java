// Stand-in for Glide's RequestManager as Glide.with(view) returns it: the context and Glide a request is built with.
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class ImageRequestManager {
    public final Glide glide;
    public final Context context;

    public ImageRequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }
}
