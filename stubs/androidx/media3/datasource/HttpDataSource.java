// Stand-in for Media3's HttpDataSource: its RequestProperties are the headers sent with each request.
package androidx.media3.datasource;

import java.util.HashMap;
import java.util.Map;

public interface HttpDataSource {

    final class RequestProperties {
        public final HashMap<String, String> requestProperties = new HashMap<>();
        /** Read-only copy of requestProperties, dropped whenever they change. */
        public Map<String, String> requestPropertiesSnapshot;

        /**
         * The argument is ignored.
         */
        public RequestProperties(int kind) {
        }
    }
}
