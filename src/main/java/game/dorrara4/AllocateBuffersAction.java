/*
 * Action that, between showing and hiding the loading indicator, allocates GameWorld.mapLayers as
 * a byte grid of TileMapLoader.mapWidth by mapHeight and then sets GameWorld.index to 2. The
 * static initializer calls Static.regClass(59) and then cinitclone, which sizes messages and fills
 * it through initStrings.
 */
package game.dorrara4;

import e.Static;

public final class AllocateBuffersAction implements Action {
    private static String[] messages;

    static {
        Static.regClass(59);
        cinitclone();
    }

    /**
     * The owner is not stored; execute works only on static state.
     */
    public AllocateBuffersAction(GameWorld owner) {
    }

    public final void execute() {
        Game.showLoading();
        try {
            // The dimensions are read when execute runs, and the new grid replaces any earlier
            // one.
            GameWorld.mapLayers = new byte[TileMapLoader.mapWidth][TileMapLoader.mapHeight];
            // Reached only if the allocation did not throw, so a failed allocation leaves index
            // unchanged.
            GameWorld.index = 2;
        } catch (Exception ex) {
            (new StringBuffer(messages[0])).append(ex.toString()).toString();
        }
        // This sits outside the try, so the indicator is hidden even after a caught Exception.
        Game.hideLoading();
    }

    // Unmasks the packed string table; each entry is a length char followed by that many chars.
    private static void initStrings(String encryptedData, int seed, String[] targetArray, int startIndex) {
        int stringDataIndex = 0;
        int resultIndex = 0;
        char[] encryptedChars = encryptedData.toCharArray();
        for (; stringDataIndex < encryptedChars.length; ++stringDataIndex) {
            int decryptionKey;
            // The key depends on position modulo 7, so index 9 uses the same key as index 2.
            switch (stringDataIndex % 7) {
                case 0:
                    decryptionKey = 22551;
                    break;
                case 1:
                    decryptionKey = 2492;
                    break;
                case 2:
                    decryptionKey = 63352;
                    break;
                case 3:
                    decryptionKey = 53804;
                    break;
                case 4:
                    decryptionKey = 44044;
                    break;
                case 5:
                    decryptionKey = 24175;
                    break;
                default:
                    decryptionKey = 58501;
                    break;
            }

            encryptedChars[stringDataIndex] = (char) (encryptedChars[stringDataIndex] ^ (seed ^ decryptionKey));
        }

        stringDataIndex = 0;
        resultIndex = startIndex;
        while (stringDataIndex < encryptedChars.length) {
            char segmentLength = encryptedChars[stringDataIndex++];
            targetArray[resultIndex++] = (new String(encryptedChars, stringDataIndex, segmentLength)).intern();
            stringDataIndex += segmentLength;
        }
    }

    public static void cinitclone() {
        messages = new String[1];
        initStrings("", 48199, messages, 0);
        "".toCharArray()[13] ^= 988;
        int temp = 0x79BF << 16 | 0x37A3;
    }

    public static void clears() {
    }
}
