// Stand-in for Media3's DefaultMediaSourceFactory: makes a media source from a media item, its data source and load-error policy.
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSource;

public final class Bd {
    public final DefaultDataSource.Factory a;
    public BackoffPolicy b;

    public Bd(DefaultDataSource.Factory dataSourceFactory) {
        this.a = dataSourceFactory;
    }

    /** Sets the load-error policy. */
    public final void g(BackoffPolicy policy) {
        this.b = policy;
    }

    public final z5 e(MediaItem mediaItem) {
        return new z5(mediaItem, a, b);
    }
}
