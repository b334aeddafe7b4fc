// Stand-in for Media3's Timeline: the player's one item, or none.
package unnamed;

public final class eG {
    public final os a;

    public eG(os item) {
        this.a = item;
    }

    /** isEmpty */
    public final boolean q() {
        return a == null;
    }

    /** getWindow: fills the window with the item. */
    public final dG n(int windowIndex, dG window, long defaultPositionProjectionUs) {
        window.c = a;
        return window;
    }
}
