// Stand-in for Media3's MediaCodecUtil.
package unnamed;

public final class CodecHelper {

    public static String alternativeMimeType(androidx.media3.common.Format format) {
        // No format here has a second MIME type.
        return null;
    }
}
