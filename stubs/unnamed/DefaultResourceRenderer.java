// Stand-in for a service's default resource renderer.
package unnamed;

public final class DefaultResourceRenderer implements ResourceRenderer {
}
