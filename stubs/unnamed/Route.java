// Stand-in for a route kept in a set of routes.
package unnamed;

public final class Route {
}
