// Stand-in for Media3's DefaultLoadControl: the buffer durations the player would keep.
package unnamed;

public final class td {
    public final qc a;
    public final int b;
    public final int c;
    public final int d;
    public final int e;
    public final boolean f;

    public td(qc allocator, int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
            int bufferForPlaybackAfterRebufferMs, boolean prioritizeTimeOverSizeThresholds) {
        this.a = allocator;
        this.b = minBufferMs;
        this.c = maxBufferMs;
        this.d = bufferForPlaybackMs;
        this.e = bufferForPlaybackAfterRebufferMs;
        this.f = prioritizeTimeOverSizeThresholds;
    }

    /** Throws when value is less than min. */
    public static void a(int value, int min, String name, String minName) {
        if (value < min) {
            throw new IllegalArgumentException(name + " cannot be less than " + minName);
        }
    }
}
