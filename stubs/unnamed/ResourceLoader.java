// Stand-in for the loader of the library service that ServiceBundle groups with a renderer and a sink; it declares nothing here.
package unnamed;

public interface ResourceLoader {
}
