// Stand-in for Media3's ExoPlayerImpl: its current playback info.
package unnamed;

public final class PlayerImpl {
    public PlaybackInfo playbackInfo;

    // Stand-in for Media3's PlaybackInfo.
    public static final class PlaybackInfo {
        public PlaybackParams playbackParameters;
    }
}
