// Stand-in for androidx.lifecycle.LifecycleEventObserver: told each state its lifecycle moves to.
package androidx.lifecycle;

public interface LifecycleObserver {
    void onStateChanged(Lifecycle.State state);
}
