// Stand-in for Glide's experiment flags that pick the connectivity monitor.
package unnamed;

public final class GlideFlags {
    public static boolean isSupported;
    public static boolean isEnabled;
}
