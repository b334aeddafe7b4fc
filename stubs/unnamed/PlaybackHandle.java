// Stand-in for Media3's Player as the control view holds it.
package unnamed;

public interface PlaybackHandle {
}
