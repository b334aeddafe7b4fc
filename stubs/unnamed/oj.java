// Stand-in for Media3's HttpDataSource.RequestProperties: the headers sent with each request.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class oj {
    public final HashMap<String, String> k = new HashMap<>();
    /** Read-only copy of k, dropped whenever k changes. */
    public Map<String, String> l;

    public oj(int kind) {
    }
}
