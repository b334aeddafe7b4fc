// Stand-in for Glide's RequestBuilder: fetches the model URL over HTTP off the main thread and sets the bitmap into the view.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageRequestBuilder {
    public static final ExecutorService executor = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * The last URL asked for each view (main thread only); a fetch that ends after a newer request
     * for its view is dropped, so a recycled row never shows an older image.
     */
    public static final Map<ImageView, String> requests = new WeakHashMap<>();

    public final Glide glide;
    public final RequestManager requestManager;
    public final Class resourceClass;
    public final Context context;
    public String model;

    public ImageRequestBuilder(Glide glide, RequestManager requestManager, Class resourceClass, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.resourceClass = resourceClass;
        this.context = context;
    }

    public final ImageRequestBuilder load(String url) {
        this.model = url;
        return this;
    }

    public final ImageRequestBuilder applyImageOptions() {
        return this;
    }

    public final ImageRequestBuilder applyDisplayOptions() {
        return this;
    }

    /**
     * There is no memory or disk cache, so every call fetches again. An earlier fetch for the same
     * view is not cancelled; only its result is dropped. Glide clears the view's previous request
     * instead.
     */
    public final void into(ImageView view) {
        String url = model;
        requests.put(view, url);
        // The old image goes at once; a null or blank URL leaves the view empty.
        view.setImageDrawable(null);
        if (url == null || url.trim().isEmpty()) {
            return;
        }
        executor.execute(() -> {
            Bitmap bitmap = fetch(url);
            if (bitmap == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (url.equals(requests.get(view))) {
                    view.setImageBitmap(bitmap);
                }
            });
        });
    }

    /**
     * The decoded body of a 200 answer, else null.
     */
    public static Bitmap fetch(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                // The bitmap is decoded at full size, with none of the downsampling to the view's
                // size that Glide does.
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
