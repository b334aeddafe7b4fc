// Stand-in for Media3's TimestampAdjuster.
package unnamed;

public final class TimestampShifter {
}
