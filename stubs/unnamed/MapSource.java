// Stand-in for a library's builder of key-value data: TaggedWrapper's kind 0 copies its values into an unmodifiable map.
package unnamed;

import java.util.HashMap;

public final class MapSource {
    public final HashMap values = new HashMap();
}
