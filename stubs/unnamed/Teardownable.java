// Stand-in for Media3's SequenceableLoader.Callback: a child asks to continue loading.
package unnamed;

public interface Teardownable {
    void onContinueLoadingRequested(StateHolder source);
}
