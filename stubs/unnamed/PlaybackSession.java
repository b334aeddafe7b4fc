// Stand-in for Media3's MergingMediaPeriod: its children, their track groups and its callback.
package unnamed;

public final class PlaybackSession {
    public Callback callback;
    public TrackRenderer[] periods;
    public int childrenPendingPreparation;
    public TrackGroupArray trackGroups;

    // Stand-in for Media3's MediaPeriod.Callback.
    public interface Callback {
        void onPrepared(PlaybackSession session);

        void onContinueLoadingRequested(PlaybackSession session);
    }
}
