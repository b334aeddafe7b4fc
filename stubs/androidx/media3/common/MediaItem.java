// Stand-in for Media3's MediaItem and its nested configurations: localConfiguration holds the URI to play.
package androidx.media3.common;

import android.net.Uri;

import java.util.List;
import java.util.UUID;

public final class MediaItem {

    public static final class ClippingConfiguration {
        public static final class Builder {
        }
    }

    /**
     * Not a ClippingConfiguration here, unlike Media3, where ClippingProperties extends it, so no
     * clipping bounds are kept.
     */
    public static final class ClippingProperties {
        public ClippingProperties(ClippingConfiguration.Builder builder) {
        }
    }

    public static final class DrmConfiguration {
        public static final class Builder {
            public UUID scheme;
            public Uri licenseUri;
        }

        public final UUID scheme;
        public final Uri licenseUri;

        public DrmConfiguration(Builder builder) {
            // A null scheme is kept in this stub, unlike Media3, which rejects it.
            this.scheme = builder.scheme;
            this.licenseUri = builder.licenseUri;
        }
    }

    public static final class LiveConfiguration {
        public static final class Builder {
        }

        public LiveConfiguration(Builder builder) {
        }
    }

    /** The item's URI and what goes with it. */
    public static final class LocalConfiguration {
        public final Uri uri;
        public final String mimeType;
        public final DrmConfiguration drmConfiguration;
        public final List streamKeys;
        public final String customCacheKey;
        public final List subtitleConfigurations;
        public final Object tag;
        public final long imageDurationMs;

        public LocalConfiguration(Uri uri, String mimeType, DrmConfiguration drmConfiguration, List streamKeys,
                String customCacheKey, List subtitleConfigurations, Object tag, long imageDurationMs) {
            this.uri = uri;
            this.mimeType = mimeType;
            this.drmConfiguration = drmConfiguration;
            this.streamKeys = streamKeys;
            this.customCacheKey = customCacheKey;
            this.subtitleConfigurations = subtitleConfigurations;
            this.tag = tag;
            this.imageDurationMs = imageDurationMs;
        }
    }

    public static final class RequestMetadata {
        public static final RequestMetadata EMPTY = new RequestMetadata();
    }

    public final String mediaId;
    public final LocalConfiguration localConfiguration;
    public final LiveConfiguration liveConfiguration;
    public final MediaMetadata mediaMetadata;
    public final ClippingProperties clippingConfiguration;
    public final RequestMetadata requestMetadata;

    public MediaItem(String mediaId, ClippingProperties clippingConfiguration, LocalConfiguration localConfiguration,
            LiveConfiguration liveConfiguration, MediaMetadata mediaMetadata, RequestMetadata requestMetadata) {
        this.mediaId = mediaId;
        this.localConfiguration = localConfiguration;
        this.liveConfiguration = liveConfiguration;
        this.mediaMetadata = mediaMetadata;
        this.clippingConfiguration = clippingConfiguration;
        this.requestMetadata = requestMetadata;
    }
}
