// Stand-in for Media3's Util math helpers.
package unnamed;

public final class MathHelper {

    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
