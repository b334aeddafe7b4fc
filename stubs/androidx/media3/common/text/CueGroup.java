// Stand-in for Media3's CueGroup: the cues shown now.
package androidx.media3.common.text;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class CueGroup {
    public static final CueGroup EMPTY_TIME_ZERO = new CueGroup(ImmutableList.of(), 0);

    public final List cues;
    public final long presentationTimeUs;

    public CueGroup(List cues, long presentationTimeUs) {
        // Unlike Media3, keeps the list uncopied.
        this.cues = cues;
        this.presentationTimeUs = presentationTimeUs;
    }
}
