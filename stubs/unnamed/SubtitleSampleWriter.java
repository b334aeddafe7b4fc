// Stand-in for Media3's SubtitleExtractor: keeps the encoded samples and writes those after the seek time.
package unnamed;

import java.util.ArrayList;

public final class SubtitleSampleWriter {
    public final CueSerializer encoder = new CueSerializer();
    public final ArrayList samples = new ArrayList();
    public long seekTimeUs = -9223372036854775807L;

    /**
     * Writes nothing, unlike Media3, which hands each sample to its track output.
     */
    public void writeSample(SubtitleSample sample) {
    }
}
