// Stand-in for Media3's Assertions.
package androidx.media3.common.util;

public final class Assertions {
    /** Throws when the expression is false. */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
