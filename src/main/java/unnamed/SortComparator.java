/*
 * Compares Integers for sorting; every kind gives ascending natural order.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders; kind 5 puts the numbers of PlayerActivity's numbered extras in ascending order.
 */
public final class SortComparator implements Comparator<Integer> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Integer first, Integer second) {
        switch (kind) {
            default:
                // Integer.compare avoids the overflow that subtraction could give; a null value
                // throws when it is unboxed.
                return Integer.compare(first, second);
        }
    }
}
