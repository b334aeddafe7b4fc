// Stand-in for androidx.collection's ArrayMap.
package unnamed;

import java.util.HashMap;

/**
 * HashMap storage, not ArrayMap's sorted hash arrays.
 */
public final class ArrayMap extends HashMap {
}
