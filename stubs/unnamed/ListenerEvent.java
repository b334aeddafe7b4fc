// Stand-in for Media3's ListenerSet.Event: applied to each listener.
package unnamed;

public interface ListenerEvent {
    void applyUpdate(Object obj);
}
