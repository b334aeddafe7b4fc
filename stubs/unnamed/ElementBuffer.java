// Stand-in for Media3's LoadErrorInfo (the error count a load-error policy reads) and LongArray (the cue lists TaggedWrapper fills).
package unnamed;

import java.util.Arrays;

public final class ElementBuffer {
    public int errorCount;
    public long[] values;
    public int size;

    /** Load error info: how many times the load has failed so far. */
    public ElementBuffer(int errorCount) {
        this.errorCount = errorCount;
    }

    /** An empty cue list of the given start capacity. */
    public ElementBuffer(int capacity, boolean sorted) {
        this.values = new long[capacity];
    }

    public final void add(long value) {
        if (size == values.length) {
            values = Arrays.copyOf(values, size * 2);
        }
        values[size++] = value;
    }
}
