// Stand-in for Media3's video frame listener: a frame was rendered, or the surface needs a redraw.
package unnamed;

public interface EventListener {
    void notifyRender();

    void refreshSurface();
}
