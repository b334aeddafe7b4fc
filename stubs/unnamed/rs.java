// Stand-in for Media3's MediaMetadata; I is the empty one.
package unnamed;

public final class rs {
    public static final rs I = new rs();
}
