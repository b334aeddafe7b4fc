// Stand-in for the Supplier that ExoPlayer.Builder keeps for its renderers factory (kind 2) and load control (kind 1).
package unnamed;

public final class yd {
    public final int a;
    public final Object b;

    public yd(int kind, Object value) {
        this.a = kind;
        this.b = value;
    }
}
