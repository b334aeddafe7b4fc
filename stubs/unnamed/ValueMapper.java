// Stand-in for Media3's ColorInfo ISO code mappers.
package unnamed;

public final class ValueMapper {

    /**
     * Always -1 here, unlike Media3, which maps known ISO codes to its constants.
     */
    public static int colorTransferFromIso(int isoTransfer) {
        // -1: no mapping.
        return -1;
    }

    public static int colorSpaceFromIso(int isoColorSpace) {
        return -1;
    }
}
