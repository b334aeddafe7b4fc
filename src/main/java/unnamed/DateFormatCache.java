/*
 * ThreadLocal whose initial value depends on kind: kind 2 gives each thread its own empty map, and
 * other kinds give null.
 */
package unnamed;

import java.util.HashMap;

/**
 * Per-thread value holder. Kind 2 (MatchAdapter) holds a map of SimpleDateFormat by pattern.
 */
public final class DateFormatCache extends ThreadLocal {
    public final int kind;

    public DateFormatCache(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        switch (kind) {
            case 2:
                // MatchAdapter's SimpleDateFormat instances by pattern
                return new HashMap<>();
            default:
                return null;
        }
    }
}
