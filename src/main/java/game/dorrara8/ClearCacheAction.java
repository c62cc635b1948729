/*
 * An Action whose run4 sets the shared static GameCanvas.cache to null, so any later reader of
 * that field finds it empty.
 */
package game.dorrara8;

public final class ClearCacheAction implements Action {
    public final void run4() {
        GameCanvas.cache = null;
    }

    /**
     * Returns i itself for 1 through 5 and 0 for any other value.
     */
    private static int mapIndex(int i) {
        switch (i) {
            case 1:
                return 544 - 103 ^ 0x1b8;
            case 2:
                return 0x1e8 ^ 0x1ea;
            case 3:
                return 0x157 ^ 0x154;
            case 4:
                return 866 - 402 ^ 0x1d4;
            case 5:
                return 947 - 942;
            default:
                return 0x355 ^ 0x355;
        }
    }
}
