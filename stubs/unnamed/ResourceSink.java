// Stand-in for the sink of the library service that ServiceBundle groups with a loader and a renderer; it declares nothing here.
package unnamed;

public interface ResourceSink {
}
