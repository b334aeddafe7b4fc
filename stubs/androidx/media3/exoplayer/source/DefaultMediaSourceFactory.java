// Stand-in for Media3's DefaultMediaSourceFactory: makes a media source from a media item, its data source and load-error policy.
package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

public final class DefaultMediaSourceFactory {
    public final DefaultDataSource.Factory dataSourceFactory;
    public DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy;

    public DefaultMediaSourceFactory(DefaultDataSource.Factory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }

    public final void setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy) {
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
    }

    /**
     * Every item gets this one kind of source here; Media3 picks a progressive, HLS, DASH or other
     * source by the item's type.
     */
    public final MediaSource createMediaSource(MediaItem mediaItem) {
        return new MediaSource(mediaItem, dataSourceFactory, loadErrorHandlingPolicy);
    }
}
