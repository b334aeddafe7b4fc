// Stand-in for Media3's Format (shortened name b): its sample MIME type o.
package androidx.media3.common;

public final class b {
    public String o;
}
