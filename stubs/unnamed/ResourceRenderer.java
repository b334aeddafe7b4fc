// Stand-in for the renderer of the library service that ServiceBundle groups with a loader and a sink; it declares nothing here.
package unnamed;

public interface ResourceRenderer {
}
