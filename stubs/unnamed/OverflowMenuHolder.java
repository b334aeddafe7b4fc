// Stand-in for Media3's settings row holder: its control view and row.
package unnamed;

public final class OverflowMenuHolder {
    public TrackSelectionDialog dialog;
    public int index;

    public int currentIndex() {
        return index;
    }
}
