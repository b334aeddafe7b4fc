// Stand-in for Media3's MediaCodecInfo.
package unnamed;

public final class CodecInfo {
    public String mimeType;

    public boolean supportsFormat(androidx.media3.common.b format, boolean checkPerformance) {
        // No codecs here.
        return false;
    }
}
