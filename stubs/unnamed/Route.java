// Stand-in for a network library's connection route: TaggedWrapper's kind 29 keeps routes in a set and removes them; a route holds nothing here.
package unnamed;

public final class Route {
}
