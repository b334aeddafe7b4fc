// Stand-in for Media3's CueEncoder: turns cues into the bytes of one subtitle sample.
package unnamed;

import com.google.common.collect.ImmutableList;

public final class CueSerializer {

    /**
     * Always gives an empty array, unlike Media3's CueEncoder, which serializes the cues into the
     * sample's bytes.
     */
    public static byte[] encode(long durationUs, ImmutableList cues) {
        // No renderer reads the bytes here.
        return new byte[0];
    }
}
