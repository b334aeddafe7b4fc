// Stand-in for Media3's Timeline and its Window: the player's one item, or none.
package androidx.media3.common;

public final class Timeline {

    /** The window's media item. */
    public static final class Window {
        public MediaItem mediaItem;
    }

    public final MediaItem mediaItem;

    public Timeline(MediaItem item) {
        this.mediaItem = item;
    }

    public final boolean isEmpty() {
        return mediaItem == null;
    }

    /** Fills the window with the item. */
    public final Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
        // The index is ignored here; Media3 fills the window at that index.
        window.mediaItem = mediaItem;
        return window;
    }
}
