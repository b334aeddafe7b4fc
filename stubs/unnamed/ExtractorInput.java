// Stand-in for Media3's ExtractorInput.
package unnamed;

import java.io.IOException;

public interface ExtractorInput {
    void skipFully(int length) throws IOException;

    /**
     * Returns nothing, unlike Media3.
     */
    void readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;
}
