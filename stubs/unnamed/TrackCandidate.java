// Stand-in for Media3's DefaultTrackSelector TrackInfo: one track of a group with its support.
package unnamed;

public final class TrackCandidate {
    public final int rendererIndex;
    public final TrackGroup trackGroup;
    public final int trackIndex;
    public final TrackSelectionParameters parameters;
    public final int support;

    public TrackCandidate(int rendererIndex, TrackGroup trackGroup, int trackIndex, TrackSelectionParameters parameters, int support) {
        this.rendererIndex = rendererIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
    }
}
