// Stand-in for Glide's Options, the settings a decode runs with.
package unnamed;

public final class Options {
}
