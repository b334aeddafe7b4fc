// Stand-in for a service's resource renderer.
package unnamed;

public interface ResourceRenderer {
}
