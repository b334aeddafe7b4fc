// Stand-in for Media3's TsPayloadReader.TrackIdGenerator.
package unnamed;

public final class TrackIdSource {
}
