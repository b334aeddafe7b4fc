// Stand-in for Media3's DefaultTrackSelector TrackInfo factory.
package unnamed;

import java.util.List;

public interface TrackInfoFactory {
    List createTrackInfos(int rendererIndex, TrackGroup trackGroup, int[] supports);
}
