// Stand-in for Glide's DataRewinder: rewinds its data for another read, and releases it when done.
package unnamed;

import java.io.IOException;

public interface Releasable {
    Object reuse() throws IOException;

    void release();
}
