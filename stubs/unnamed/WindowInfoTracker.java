// Stand-in for the window library's WindowInfoTracker.
package unnamed;

public interface WindowInfoTracker {
}
