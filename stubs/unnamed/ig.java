// Stand-in for Media3's MediaCodecSelector handed to the renderers factory.
package unnamed;

public final class ig {
    public final int a;

    public ig(int kind) {
        this.a = kind;
    }
}
