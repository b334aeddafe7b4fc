// Stand-in for Media3's TrackGroup.
package unnamed;

public final class TrackGroup {
    public int length;
}
