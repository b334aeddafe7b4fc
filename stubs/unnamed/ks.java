// Stand-in for Media3's MediaItem.LocalConfiguration: the item's URI a and what goes with it.
package unnamed;

import android.net.Uri;

import java.util.List;

public final class ks {
    public final Uri a;
    public final String b;
    public final hs c;
    public final List d;
    public final String e;
    public final List f;
    public final Object g;
    public final long h;

    public ks(Uri uri, String mimeType, hs drmConfiguration, List streamKeys, String customCacheKey,
            List subtitleConfigurations, Object tag, long imageDurationMs) {
        this.a = uri;
        this.b = mimeType;
        this.c = drmConfiguration;
        this.d = streamKeys;
        this.e = customCacheKey;
        this.f = subtitleConfigurations;
        this.g = tag;
        this.h = imageDurationMs;
    }
}
