// Stand-in for androidx.lifecycle.MutableLiveData: a value that is delivered to observers while their owner is started.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class MutableLiveData<T> {
    private T value;
    /**
     * Counts the values set, so an observer gets each value at most once.
     */
    public int version;
    public final ArrayList<ObserverWrapper> observers = new ArrayList<>();

    public T getValue() {
        return value;
    }

    // Main thread only: stores the value and delivers it to every active observer.
    public void setValue(T newValue) {
        // No thread check is made here, unlike androidx, which throws IllegalStateException off
        // the main thread.
        value = newValue;
        version++;
        for (ObserverWrapper wrapper : new ArrayList<>(observers)) {
            wrapper.deliver();
        }
    }

    // Posts the value: setValue runs on the main looper, from any thread.
    public void postValue(T newValue) {
        // Each post runs its own setValue here, unlike androidx, where posts made before the main
        // thread runs are merged into the last value.
        new Handler(Looper.getMainLooper()).post(() -> setValue(newValue));
    }

    // Delivers the current value at once when the owner is started; removed when it is destroyed.
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        ObserverWrapper wrapper = new ObserverWrapper(owner, observer);
        observers.add(wrapper);
        owner.getLifecycle().addObserver(wrapper);
    }

    public final class ObserverWrapper implements LifecycleObserver {
        public final LifecycleOwner owner;
        public final Observer<? super T> observer;
        public int lastVersion;

        public ObserverWrapper(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @Override
        public void onStateChanged(Lifecycle.State state) {
            if (state == Lifecycle.State.DESTROYED) {
                // The owner is gone: stop observing.
                observers.remove(this);
                owner.getLifecycle().removeObserver(this);
            } else {
                deliver();
            }
        }

        // Hands over the current value when the owner is started and this observer has not seen it.
        public void deliver() {
            if (!owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) return;
            if (lastVersion >= version) return;
            lastVersion = version;
            observer.onChanged(value);
        }
    }
}
