// Stand-in for Media3's MediaMetricsListener: the counts and errors it reports.
package unnamed;

import androidx.media3.common.PlaybackException;

public final class MetricsReporter implements AnalyticsCallback {
    public PlaybackException pendingError;
    public int droppedFrames;
    public int playedFrames;
    public int ioErrorType;
}
