// Stand-in for Media3's Format: its sample MIME type.
package androidx.media3.common;

public final class Format {
    public String sampleMimeType;
}
