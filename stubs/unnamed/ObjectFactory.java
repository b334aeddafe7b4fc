// Stand-in for Glide's RequestManagerFactory (kind 17, the default one).
package unnamed;

public final class ObjectFactory {
    public final int kind;

    public ObjectFactory(int kind) {
        this.kind = kind;
    }
}
