// Stand-in for Media3's MediaCodecVideoRenderer: its surface and event dispatcher.
package unnamed;

import android.view.Surface;

public final class VideoRenderer {
    public Surface displaySurface;
    public EventDispatcher eventDispatcher;
    public boolean renderedFirstFrame;

    /**
     * Counts nothing, unlike Media3, which adds the drops to its decoder counters.
     */
    public void updateDroppedBufferCounters(int droppedInputBufferCount, int droppedDecoderBufferCount) {
    }
}
