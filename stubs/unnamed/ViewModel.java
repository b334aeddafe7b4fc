// Stand-in for the lifecycle library's ViewModel: state kept for a screen across view recreation.
package unnamed;

public abstract class ViewModel {

    // Called when the owner's store is cleared for good.
    public void onCleared() {
    }
}
