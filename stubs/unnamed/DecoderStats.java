// Stand-in for Media3's DecoderCounters.
package unnamed;

public final class DecoderStats {
    public int droppedBuffers;
    public int renderedBuffers;
}
