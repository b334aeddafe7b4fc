// Stand-in for Media3's Timeline.Window: c is the window's media item.
package unnamed;

public final class dG {
    public os c;
}
