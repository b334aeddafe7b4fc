// Stand-in for Glide's Util hex digits, read to load the class.
package unnamed;

public final class CharArrayConstants {
    public static final char[] chars = "0123456789abcdef".toCharArray();
}
