/*
 * An Action whose run5 replaces GameScreen.costMap with a new byte grid sized from TileMap's
 * current width and height and sets GameScreen.actionStep to 2, wrapped in a Game.beginLoading and
 * Game.endLoading pair. When the class loads, its static block registers it with Static under 59
 * and then calls cinitclone, which sizes the strings table and fills it through decodeStrings.
 */
package dorrara;

import unnamed.Static;

public final class AllocateBufferCommand implements Action {

    // Unmasks the data and splits it into length-prefixed strings.
    private static void decodeStrings(String data, int key, String[] out, int start) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0x5817;
                    break;
                case 1:
                    mask = 0x09BC;
                    break;
                case 2:
                    mask = 0xF778;
                    break;
                case 3:
                    mask = 0xD22C;
                    break;
                case 4:
                    mask = 0xAC0C;
                    break;
                case 5:
                    mask = 0x5E6F;
                    break;
                default:
                    mask = 0xE485;
                    break;
            }
            // The char is XORed with the key combined with one of seven masks picked by position,
            // so positions i and i+7 share a mask; the compound assignment narrows the result back
            // to a 16-bit char.
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }
   
    /**
     * Filled once by cinitclone during class loading, before any instance can run.
     */
    private static String strings[];
    static { Static.regClass(59); cinitclone(); }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 0xBC47, strings, 0);
        "".toCharArray()[13] ^= 0x1DC;
        int xorByte = 0x79BF37A3;
    }

    /**
     * The screen argument is not kept.
     */
    public AllocateBufferCommand(GameScreen k) {}

    public final void run5() {
        Game.beginLoading();
        try {
            // The sizes are read when run5 is called, so the map dimensions must already be set;
            // each call swaps in a new grid whose bytes all start at zero.
            GameScreen.costMap = new byte[TileMap.mapWidth][TileMap.mapHeight];
            GameScreen.actionStep = 2;
        } catch (Exception e) {
            new StringBuffer(strings[0]).append(e.toString()).toString();
        }
        // Placed after the catch, so loading ends whether or not the allocation throws an
        // Exception.
        Game.endLoading();
    }

    public static void clears() {}

    private static int codeFor(int idx) {
        switch (idx) {
            case 5: return 0x1d9 ^ 0x1dc;
            case 4: return 123 ^ 127;
            case 3: return 748 ^ 751;
            case 2: return 0x124 ^ 0x126;
            case 1: return 0x1b8 ^ 0x1b9;
            default: return 0x1a9 ^ 0x1a9;
        }
    }
}
