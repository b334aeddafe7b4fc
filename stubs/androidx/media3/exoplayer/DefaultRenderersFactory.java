// Stand-in for Media3's DefaultRenderersFactory; the stand-in player renders nothing.
package androidx.media3.exoplayer;

import android.content.Context;

import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;

/**
 * Creates no renderers, unlike Media3's factory.
 */
public final class DefaultRenderersFactory {
    public final Context context;
    public final MediaCodecSelector mediaCodecSelector;

    public DefaultRenderersFactory(Context context, MediaCodecSelector mediaCodecSelector) {
        this.context = context;
        this.mediaCodecSelector = mediaCodecSelector;
    }
}
