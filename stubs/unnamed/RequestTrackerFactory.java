// Stand-in for a library's small merged factory: Glide's request tracker (kind 29) and the window library's mode constant.
package unnamed;

public final class RequestTrackerFactory {
    public static final int MODE = 0;

    public final int kind;

    public RequestTrackerFactory(int kind) {
        this.kind = kind;
    }
}
