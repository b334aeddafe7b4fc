// Stand-in for Media3's MediaSource: a media item with the data source and load-error policy that load it.
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSource;

public final class z5 {
    public final MediaItem a;
    public final DefaultDataSource.Factory b;
    public final BackoffPolicy c;

    public z5(MediaItem mediaItem, DefaultDataSource.Factory dataSourceFactory, BackoffPolicy policy) {
        this.a = mediaItem;
        this.b = dataSourceFactory;
        this.c = policy;
    }
}
