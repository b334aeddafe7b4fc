// Stand-in for Media3's FLAC seek point mapper: a time to a sample index.
package unnamed;

public interface TimeToIndexMapper {
    long timeUsToIndex(long timeUs);
}
