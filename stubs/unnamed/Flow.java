// Stand-in for Kotlin coroutines' Flow built from a block.
package unnamed;

public final class Flow {
    public final Object block;

    public Flow(Object block) {
        this.block = block;
    }
}
