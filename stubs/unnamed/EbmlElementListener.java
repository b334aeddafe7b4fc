// Stand-in for Media3's EbmlProcessor: the elements an EBML reader reports.
package unnamed;

import androidx.media3.common.ParserException;

import java.io.IOException;

public interface EbmlElementListener {
    void onElementStart(int id, long contentPosition, long contentSize) throws ParserException;

    void setElementValue(int id, long value) throws ParserException;

    void parseBlock(int id, int contentSize, ExtractorInput input) throws IOException;
}
