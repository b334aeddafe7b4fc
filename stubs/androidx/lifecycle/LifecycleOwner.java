// Stand-in for androidx.lifecycle.LifecycleOwner: anything with a lifecycle (an activity, a fragment's view).
package androidx.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
