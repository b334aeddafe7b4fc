// Stand-in for a builder whose values are copied into a map.
package unnamed;

import java.util.HashMap;

public final class MapSource {
    public final HashMap values = new HashMap();
}
