// Stand-in for Media3's renderer EventDispatcher: the handler events are posted on.
package unnamed;

import android.os.Handler;

public final class EventDispatcher {
    public Handler handler;
}
