// Stand-in for Media3's FlacStreamMetadata.
package unnamed;

public final class StreamMetadata {
    public int sampleRate;
    public long totalSamples;
}
