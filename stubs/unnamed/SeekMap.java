// Stand-in for Media3's unseekable SeekMap: only the duration.
package unnamed;

public final class SeekMap {
    public final long durationUs;

    public SeekMap(long durationUs) {
        this.durationUs = durationUs;
    }
}
