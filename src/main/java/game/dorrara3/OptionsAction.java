/*
 * When performed, opens a dialog with the first string of a table decoded at class load, paired
 * with an ItemSelectAction2 built from this action and the entry captured at construction. The
 * GameState3 argument is not kept. The class is registered with Static.regClass before the table
 * is decoded.
 */
package game.dorrara3;

import d.Static;

public final class OptionsAction implements Action {
    private final ItemEntry target;
    private static String[] strings;

    static {
        Static.regClass(299);
        cinitclone();
    }

    /**
     * Only the entry is stored; the game state parameter is unused here.
     */
    public OptionsAction(GameState3 gameState3, ItemEntry entry) {
        this.target = entry;
    }

    public final void perform() {
        Game2.openDialog(strings[0], new ItemSelectAction2(this, this.target));
    }

    private static int indexToValue(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    /**
     * The result strings are interned, and out needs room for every length-prefixed entry from
     * offset on.
     */
    private static void decodeStrings(String encoded, int seed, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        // XOR every char with the seed and a position-dependent mask
        for (int i = (2 ^ 27) - 25; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 49002; break;
                case 1: mask = 60120; break;
                case 2: mask = 57383; break;
                case 3: mask = 9997; break;
                case 4: mask = 14759; break;
                case 5: mask = 48; break;
                default: mask = 4949; break;
            }
            chars[i] = (char) (chars[i] ^ (seed ^ mask));
        }
        // each entry is a length char followed by that many chars
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Called from the static initializer, so the table is allocated before any perform call.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 45867, strings, 0);
        "".toCharArray()[12] ^= 31929;
        int sum = 12727 << 16 | 11192;
    }

    public static void clears() {}
}
