/*
 * Holds three public byte arrays for tile index, data and mask, plus a private lookup that maps a
 * small index to a span value.
 */
package game.dorrara6;

public final class AssetData {
    public byte[] tileIndex;
    public byte[] tileData;
    public byte[] tileMask;

    /**
     * Returns the index itself for 1 through 5 and 0 for any other value; for example, case 1
     * computes 671-280 = 391, then 391 ^ 390 = 1.
     */
    private static int lookupSpan(int index) {
        switch (index) {
            case 1:
                return 671 - 280 ^ 0x186;
            case 2:
                return 0x377 ^ 0x375;
            case 3:
                return 497 - 367 ^ 129;
            case 4:
                return 93 - 89;
            case 5:
                return 150 - 145;
            default:
                return 274 - 111 ^ 0xa3;
        }
    }
}
