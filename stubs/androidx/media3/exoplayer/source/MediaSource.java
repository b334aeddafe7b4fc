// Stand-in for Media3's MediaSource: a media item with the data source and load-error policy that load it.
package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

/**
 * Only a holder of three fields, unlike Media3's MediaSource interface, which loads the media.
 */
public final class MediaSource {
    public final MediaItem mediaItem;
    public final DefaultDataSource.Factory dataSourceFactory;
    public final DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy;

    public MediaSource(MediaItem mediaItem, DefaultDataSource.Factory dataSourceFactory,
            DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
    }
}
