// Stand-in for Media3's rendered-first-frame event task.
package unnamed;

import android.view.Surface;

public final class SurfaceRedrawTask implements Runnable {
    public final EventDispatcher eventDispatcher;
    public final Surface surface;
    public final long renderTimeMs;

    public SurfaceRedrawTask(EventDispatcher eventDispatcher, Surface surface, long renderTimeMs) {
        this.eventDispatcher = eventDispatcher;
        this.surface = surface;
        this.renderTimeMs = renderTimeMs;
    }

    /**
     * Does nothing, unlike Media3, which reports the rendered first frame to its listener.
     */
    @Override
    public void run() {
    }
}
