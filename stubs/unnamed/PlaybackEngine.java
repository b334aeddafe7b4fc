// Stand-in for Media3's Player track selection parameters.
package unnamed;

public interface PlaybackEngine {
    TrackSelectionSettings trackParameters();

    void setTrackParameters(TrackSelectionSettings parameters);
}
