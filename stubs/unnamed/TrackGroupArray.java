// Stand-in for Media3's TrackGroupArray.
package unnamed;

/**
 * Keeps the caller's array; Media3 copies it.
 */
public final class TrackGroupArray {
    public final TrackGroup[] groups;
    public final int length;

    public TrackGroupArray(TrackGroup[] groups) {
        this.groups = groups;
        this.length = groups.length;
    }

    public TrackGroup get(int index) {
        return groups[index];
    }
}
