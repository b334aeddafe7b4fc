// Stand-in for androidx.lifecycle.Lifecycle (with LifecycleRegistry): an owner's state and the observers told of each change.
package androidx.lifecycle;

import java.util.ArrayList;

public class Lifecycle {

    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        public final boolean isAtLeast(State state) {
            return compareTo(state) >= 0;
        }
    }

    public State state = State.INITIALIZED;
    public final ArrayList<LifecycleObserver> observers = new ArrayList<>();

    public final State getCurrentState() {
        return state;
    }

    // The new observer is told the current state at once.
    public final void addObserver(LifecycleObserver observer) {
        observers.add(observer);
        observer.onStateChanged(state);
    }

    public final void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    /**
     * Jumps straight to the new state with one call per observer, unlike androidx, which passes
     * observers through each state in between.
     */
    public final void setCurrentState(State newState) {
        if (state == newState) return;
        state = newState;
        // A copy, since observers may remove themselves while being told.
        for (LifecycleObserver observer : new ArrayList<>(observers)) {
            observer.onStateChanged(newState);
        }
    }
}
