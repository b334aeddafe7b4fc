// Stand-in for Media3's MediaCodecAudioRenderer: its event dispatcher.
package unnamed;

public final class AudioRendererHost {
    public EventDispatcher eventDispatcher;
}
