// Stand-in for Media3's MediaPeriod.Callback as a merged period's child reports to it.
package unnamed;

public interface TaskCallback {
    void onAllLoaded();
}
