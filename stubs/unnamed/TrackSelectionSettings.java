// Stand-in for Media3's TrackSelectionParameters: built from a builder.
package unnamed;

public final class TrackSelectionSettings {
    public final int selectionMode;
    public final int overrideMode;
    public final int rendererIndex;
    public final int selectedTrackIndex;

    public TrackSelectionSettings(TrackSelectionSettingsBuilder builder) {
        this.selectionMode = builder.selectionMode;
        this.overrideMode = builder.overrideMode;
        this.rendererIndex = builder.rendererIndex;
        this.selectedTrackIndex = builder.selectedTrackIndex;
    }
}
