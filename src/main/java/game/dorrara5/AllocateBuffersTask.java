/*
 * Allocates the map byte grid between a wait screen and a screen refresh, then marks the next step
 * by setting GameWorld.pendingAction to 2. The one-entry string table is filled once at class load
 * and is read only when the allocation throws.
 */
package game.dorrara5;

import f.Static;

public final class AllocateBuffersTask implements Action {

    private static String[] strings;

    public AllocateBuffersTask(GameWorld world) {
    }

    public final void execute() {
        Game.showWaiting();
        try {
            // The grid is indexed [x][y], TileMap.pixelWidth by TileMap.pixelHeight; a negative
            // size throws before the next line, so pendingAction changes only after the array
            // exists.
            GameWorld.mapData = new byte[TileMap.pixelWidth][TileMap.pixelHeight];
            GameWorld.pendingAction = 2;
        } catch (Exception exception) {
            new StringBuffer(strings[0]).append(exception.toString()).toString();
        }
        // Runs on both paths, after the allocation attempt has finished or failed.
        Game.refreshScreen();
    }

    /**
     * Returns its argument for 1 to 5 and 0 for anything else, so 3 gives 3 and 9 gives 0.
     */
    private static int pickCode(int value) {
        switch (value) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
        }
        return 0;
    }

    /**
     * XORs each char with key ^ a mask picked by index mod 7, then reads the result as
     * length-prefixed entries and interns each into out from offset onward; out must have room for
     * every entry.
     */
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        for (int j = 0; j < chars.length; j++) {
            int mask;
            switch (j % 7) {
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
            }
            chars[j] ^= (key ^ mask);
        }
        // each entry is a length char followed by that many chars
        int j = 0;
        int k = offset;
        while (j < chars.length) {
            int length = chars[(j++)];
            out[(k++)] = new String(chars, j, length).intern();
            j += length;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 48199, strings, 0);
        long mask = 988L;
        char[] chars = "".toCharArray();
        int seed = 0x79BF37A3;
    }

    public static void clears() {
    }

    static {
        Static.regClass(59);
        // Runs once when the class loads, so strings is filled before execute can read it.
        cinitclone();
    }
}
