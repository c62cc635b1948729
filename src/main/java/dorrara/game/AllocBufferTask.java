/*
 * Implements a menu action that, inside a Game.beginWork and Game.endWork bracket, allocates a
 * fresh GameScreen2.mapLayers byte grid sized by MapLoader.mapWidth and mapHeight and then sets
 * GameScreen2.loadStage to 2. A static initializer registers the class with Static.regClass and
 * fills the strings table through cinitclone and decode before execute can run.
 */
package dorrara.game;

import i.Static;

public final class AllocBufferTask implements MenuAction {

    private static String[] strings;

    public AllocBufferTask(GameScreen2 unused) {
    }

    static {
        Static.regClass(59);
        cinitclone();
    }

    public final void execute() {
        Game.beginWork();
        try {
            // The grid takes the current MapLoader dimensions, so they must be set before this
            // runs; a 64 by 48 map gives 3072 bytes. loadStage only moves to 2 once the allocation
            // has succeeded.
            GameScreen2.mapLayers = new byte[MapLoader.mapWidth][MapLoader.mapHeight];
            GameScreen2.loadStage = 2;
        } catch (Exception ex) {
            // On failure a message is built from strings[0] plus the exception text but not kept,
            // and endWork still runs because it sits outside the try.
            new StringBuffer().append(strings[0]).append(ex.toString()).toString();
        }
        Game.endWork();
    }

    /**
     * Returns its argument for 1 through 5 and 0 for anything else, so 3 gives 3 and 7 gives 0.
     */
    private static int caseNumber(int a) {
        if (a == 1) {
            return 1;
        } else if (a == 2) {
            return 2;
        } else if (a == 3) {
            return 3;
        } else if (a == 4) {
            return 4;
        } else if (a == 5) {
            return 5;
        } else {
            return 0;
        }
    }

    // Decodes length-prefixed strings into dest, starting at destOffset
    private static void decode(String encoded, int xorKey, String[] dest, int destOffset) {
        // Each char is XORed with xorKey and one of seven masks picked by its index modulo 7, so
        // index 9 uses the case 2 mask; the result is then read as a length char followed by that
        // many chars, each run becoming one interned string.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 22551;
                    break;
                case 1:
                    mask = 2492;
                    break;
                case 2:
                    mask = 63352;
                    break;
                case 3:
                    mask = 53804;
                    break;
                case 4:
                    mask = 44044;
                    break;
                case 5:
                    mask = 24175;
                    break;
                default:
                    mask = 58501;
                    break;
            }
            chars[i] ^= xorKey ^ mask;
        }
        int charIdx = 0;
        int strIdx = destOffset;
        while (charIdx < chars.length) {
            int len = chars[charIdx++];
            dest[strIdx] = new String(chars, charIdx, len).intern();
            charIdx += len;
            strIdx++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        AllocBufferTask.decode("", 48199, strings, 0);
        char[] scratch = "".toCharArray();
        scratch[13] = (char) (scratch[13] ^ 988);
        int marker = 0x79BF37A3;
    }

    public static void clears() {
    }
}
