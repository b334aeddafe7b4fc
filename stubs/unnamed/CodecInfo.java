// Stand-in for Media3's MediaCodecInfo.
package unnamed;

public final class CodecInfo {
    public String mimeType;

    public boolean supportsFormat(androidx.media3.common.Format format, boolean checkPerformance) {
        // No codecs here.
        return false;
    }
}
