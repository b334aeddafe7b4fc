// Stand-in for Media3's MediaSource: a media item with the data source and load-error policy that load it.
package unnamed;

import androidx.media3.common.MediaItem;

public final class z5 {
    public final MediaItem a;
    public final R2 b;
    public final BackoffPolicy c;

    public z5(MediaItem mediaItem, R2 dataSourceFactory, BackoffPolicy policy) {
        this.a = mediaItem;
        this.b = dataSourceFactory;
        this.c = policy;
    }
}
