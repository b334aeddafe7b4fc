// Stand-in for Media3's track selection row holder: its control view.
package unnamed;

public final class TrackSelectionHolder {
    public TrackSelectionDialog dialog;
}
