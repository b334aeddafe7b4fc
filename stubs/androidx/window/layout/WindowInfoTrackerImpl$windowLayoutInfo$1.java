// Stand-in for the window library's windowLayoutInfo flow block (a Kotlin suspend lambda class).
package androidx.window.layout;

import android.app.Activity;

import kotlin.coroutines.Continuation;

/**
 * Only stores its arguments; the library's block also emits layout updates.
 */
public final class WindowInfoTrackerImpl$windowLayoutInfo$1 {
    public final WindowInfoTrackerImpl tracker;
    public final Activity activity;
    public final Continuation continuation;

    public WindowInfoTrackerImpl$windowLayoutInfo$1(WindowInfoTrackerImpl tracker, Activity activity, Continuation continuation) {
        this.tracker = tracker;
        this.activity = activity;
        this.continuation = continuation;
    }
}
