// Stand-in for Media3's MediaItem.ClippingProperties.
package unnamed;

public final class fs {
    public fs(ds builder) {
    }
}
