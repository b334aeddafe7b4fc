// Stand-in for Media3's MediaItem: b is its local configuration (the URI to play).
package unnamed;

public final class os {
    public final String a;
    public final ks b;
    public final js c;
    public final rs d;
    public final fs e;
    public final ls f;

    public os(String mediaId, fs clippingConfiguration, ks localConfiguration, js liveConfiguration,
            rs mediaMetadata, ls requestMetadata) {
        this.a = mediaId;
        this.b = localConfiguration;
        this.c = liveConfiguration;
        this.d = mediaMetadata;
        this.e = clippingConfiguration;
        this.f = requestMetadata;
    }
}
