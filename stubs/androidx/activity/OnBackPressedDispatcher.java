// Stand-in for androidx.activity.OnBackPressedDispatcher: hands a back press to the newest enabled callback.
package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

public final class OnBackPressedDispatcher {
    public final ArrayList<OnBackPressedCallback> callbacks = new ArrayList<>();

    // Adds the callback for as long as the owner lives.
    public final void addCallback(LifecycleOwner owner, OnBackPressedCallback callback) {
        // Added at once here, unlike the library, which activates it only from ON_START and skips
        // destroyed owners.
        callbacks.add(callback);
        owner.getLifecycle().addObserver(state -> {
            if (state == Lifecycle.State.DESTROYED) callbacks.remove(callback);
        });
    }

    // True when an enabled callback took the press; the last one added goes first.
    public final boolean onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            OnBackPressedCallback callback = callbacks.get(i);
            if (callback.isEnabled()) {
                callback.handleOnBackPressed();
                return true;
            }
        }
        return false;
    }
}
