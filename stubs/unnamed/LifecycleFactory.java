// Stand-in for Glide's application lifecycle (kind 3) that an application-wide request manager listens to.
package unnamed;

public final class LifecycleFactory {
    public final int kind;

    public LifecycleFactory(int kind) {
        this.kind = kind;
    }
}
