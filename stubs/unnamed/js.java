// Stand-in for Media3's MediaItem.LiveConfiguration.
package unnamed;

public final class js {
    public js(is builder) {
    }
}
