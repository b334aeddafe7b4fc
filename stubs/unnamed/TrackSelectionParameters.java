// Stand-in for Media3's DefaultTrackSelector.Parameters.
package unnamed;

public final class TrackSelectionParameters {
}
