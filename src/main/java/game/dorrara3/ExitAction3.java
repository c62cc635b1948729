/*
 * When performed, looks up an item entry by name in the current GameState3's item list, shows it
 * at 80,120 and then closes the dialog. The name comes from a static string table. The class is
 * registered with Static.regClass and the table is built once at class load.
 */
package game.dorrara3;

import d.Static;

public final class ExitAction3 implements Action {
    private GameState3 target;
    private static String[] strings;

    static {
        Static.regClass(300);
        cinitclone();
    }

    public ExitAction3(GameState3 gs) {
        this.target = gs;
    }

    public final void perform() {
        // The first table string is the lookup key.
        GameState3.showEntry(target, ItemEntry.find(GameState3.current.itemList, strings[0]), 80, 120);
        Game2.closeDialog();
    }

    /**
     * Maps 1 through 5 to themselves and any other index to 0.
     */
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
     * out needs a slot for every entry from offset on. The resulting strings are interned, so
     * equal entries share one instance.
     */
    private static void decodeStrings(String encoded, int seed, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        // XOR every char with the seed and a position-dependent mask
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 17454; break;
                case 1: mask = 34854; break;
                case 2: mask = 43139; break;
                case 3: mask = 32312; break;
                case 4: mask = 12373; break;
                case 5: mask = 13372; break;
                default: mask = 26088; break;
            }
            chars[i] = (char) (chars[i] ^ (seed ^ mask));
        }
        // each entry is a length char followed by that many chars
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // A length prefix that runs past the end of the array makes the String constructor
            // throw.
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Runs from the static initializer after class registration, allocating the one-slot table
     * that is decoded into from index 0.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 51422, strings, 0);
        "".toCharArray()[8] ^= 28325;
        int sum = 16022 << 16 | 2143;
    }

    public static void clears() {}
}
