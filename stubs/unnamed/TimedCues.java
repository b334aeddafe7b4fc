// Stand-in for Media3's CuesWithTiming: the cues of one span, its start and its length.
package unnamed;

import com.google.common.collect.ImmutableList;

public final class TimedCues {
    public ImmutableList cues;
    public long startTimeUs;
    public long durationUs;
}
