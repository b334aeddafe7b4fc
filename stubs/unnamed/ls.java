// Stand-in for Media3's MediaItem.RequestMetadata; a is the empty one.
package unnamed;

public final class ls {
    public static final ls a = new ls();
}
