// Stand-in for Media3's Assertions.
package unnamed;

public final class w6 {
    /** checkState: throws when the expression is false. */
    public static void j(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
