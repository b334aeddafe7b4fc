// Stand-in for Media3's MatroskaExtractor: the state its EBML callbacks read and set.
package unnamed;

import android.util.SparseArray;

import androidx.media3.common.ParserException;

import java.io.IOException;

public final class EbmlReader {
    public OutputSink extractorOutput;
    public final SparseArray tracks = new SparseArray();
    public TrackFormat currentTrack;
    public final VarintReader varintReader = new VarintReader();
    public final ParsableBuffer scratch = new ParsableBuffer();
    public final ParsableBuffer blockAdditionalData = new ParsableBuffer();
    public final ParsableBuffer seekEntryIdBytes = new ParsableBuffer();

    public long timecodeScale;
    public long durationUs = -9223372036854775807L;
    public long segmentContentPosition = -1L;
    public long segmentContentSize = -1L;
    public long clusterTimecodeUs;
    public int seekEntryId;
    public long seekEntryPosition;
    public boolean sentSeekMap;
    public boolean seekForCuesEnabled;
    public boolean seekForCues;
    public long cuesContentPosition = -1L;
    public ElementBuffer cueTimesUs;
    public ElementBuffer cueClusterPositions;
    public boolean seenClusterPositionForCurrentCuePoint;

    public int blockState;
    public long blockTimeUs;
    public long blockDurationUs;
    public int blockTrackNumber;
    public int blockTrackNumberLength;
    public int blockSampleCount;
    public int blockSampleIndex;
    public int[] blockSampleSizes;
    public int blockFlags;
    public int blockAdditionalId;
    public boolean blockHasReferenceBlock;
    public long blockGroupDiscardPaddingNs;

    // No stream is read here.
    public void readScratch(ExtractorInput input, int length) throws IOException {
    }

    public long scaleTimecodeToUs(long unscaledTimecode) {
        // Multiplies directly, so a large timecode can overflow, and an unset scale gives 0.
        // Media3 scales with overflow care and throws while the scale is unset.
        return unscaledTimecode * timecodeScale / 1000;
    }

    // No track output here: the sample is skipped.
    public int writeSampleData(ExtractorInput input, TrackFormat track, int size, boolean isBlockGroup) throws IOException {
        input.skipFully(size);
        return size;
    }

    /**
     * Does nothing here; Media3 hands the sample's time, flags and size to the track's output.
     */
    public void commitSampleToOutput(TrackFormat track, long timeUs, int flags, int size, int offset) {
    }

    public void assertInTrackEntry(int id) throws ParserException {
        if (currentTrack == null) {
            throw ParserException.createForMalformedContainer("Element " + id + " must be in a TrackEntry", null);
        }
    }

    public void assertInCues(int id) throws ParserException {
        if (cueTimesUs == null || cueClusterPositions == null) {
            throw ParserException.createForMalformedContainer("Element " + id + " must be in a Cues", null);
        }
    }

    // Stand-in for Media3's VarintReader: the length of the last varint it read.
    public static final class VarintReader {
        public int lastLength;

        public long readUnsignedVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask, int maximumAllowedLength) throws IOException {
            // Always gives 0 without reading and leaves lastLength as it was, unlike Media3, which
            // reads the varint and records its length.
            return 0L;
        }
    }
}
