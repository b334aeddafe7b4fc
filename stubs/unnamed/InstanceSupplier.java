// Stand-in for the Supplier that ExoPlayer.Builder keeps for its renderers factory (kind 2) and load control (kind 1).
package unnamed;

public final class InstanceSupplier {
    public final int kind;
    public final Object instance;

    public InstanceSupplier(int kind, Object instance) {
        this.kind = kind;
        this.instance = instance;
    }
}
