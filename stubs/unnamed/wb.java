// Stand-in for Media3's CueGroup: the cues shown now; b is the empty group.
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class wb {
    public static final wb b = new wb(ImmutableList.of());

    public final List a;

    public wb(List cues) {
        this.a = cues;
    }
}
