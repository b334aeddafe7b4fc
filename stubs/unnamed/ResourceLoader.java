// Stand-in for a service's resource loader.
package unnamed;

public interface ResourceLoader {
}
