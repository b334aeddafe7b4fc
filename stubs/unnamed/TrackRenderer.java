// Stand-in for Media3's MediaPeriod: a child of a merged period with its track groups.
package unnamed;

public class TrackRenderer implements StateHolder {
    public TrackGroupArray trackGroups;

    public void assertPrepared() {
    }
}
