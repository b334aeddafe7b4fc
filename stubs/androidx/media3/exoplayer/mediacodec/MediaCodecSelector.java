// Stand-in for Media3's MediaCodecSelector handed to the renderers factory.
package androidx.media3.exoplayer.mediacodec;

/**
 * A class holding an int, unlike Media3's MediaCodecSelector interface, which lists decoders.
 */
public final class MediaCodecSelector {
    public final int kind;

    public MediaCodecSelector(int kind) {
        this.kind = kind;
    }
}
