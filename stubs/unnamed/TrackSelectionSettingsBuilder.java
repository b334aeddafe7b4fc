// Stand-in for Media3's TrackSelectionParameters.Builder: starts from given parameters.
package unnamed;

public final class TrackSelectionSettingsBuilder {
    public int selectionMode;
    public int overrideMode;
    public int rendererIndex;
    public int selectedTrackIndex;

    public TrackSelectionSettingsBuilder(TrackSelectionSettings parameters) {
        this.selectionMode = parameters.selectionMode;
        this.overrideMode = parameters.overrideMode;
        this.rendererIndex = parameters.rendererIndex;
        this.selectedTrackIndex = parameters.selectedTrackIndex;
    }

    /**
     * Returns nothing, unlike Media3's builder setters, which return the builder for chaining.
     */
    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
    }

    public void setOverrideMode(int overrideMode) {
        this.overrideMode = overrideMode;
    }

    public void clearOverrides() {
        this.overrideMode = 0;
    }
}
