// Stand-in for the default renderer that ServiceBundle's constructor takes; it renders nothing here.
package unnamed;

public final class DefaultResourceRenderer implements ResourceRenderer {
}
