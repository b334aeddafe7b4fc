// Stand-in for the window library's WindowBackend.
package unnamed;

public interface WindowBackend {
}
