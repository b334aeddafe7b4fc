/*
 * Wraps a window backend and gives out flows of window layout info for an activity. Each flow runs
 * a block that holds this tracker and the activity.
 */
package androidx.window.layout;

import android.app.Activity;

import unnamed.Flow;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RequestTrackerFactory;
import unnamed.WindowBackend;
import unnamed.WindowInfoTracker;

public final class WindowInfoTrackerImpl implements WindowInfoTracker {
    public final WindowBackend source;

    public WindowInfoTrackerImpl(WindowBackend windowBackend) {
        int mode = RequestTrackerFactory.MODE;
        this.source = windowBackend;
    }

    public final Flow windowLayoutInfo(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        WindowInfoTrackerImpl$windowLayoutInfo$1 block = new WindowInfoTrackerImpl$windowLayoutInfo$1(this, activity, null);
        // Each call builds a new Flow around its own block.
        return new Flow(block);
    }
}
