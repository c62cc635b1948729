/*
 * An Action that resets the stored GameScreen's command sender and then shows an alert built from
 * the first entry of its static string table. The alert's second argument, 0 == 0, is always true.
 * The table is filled once during class initialization: the class registers itself, then
 * cinitclone sizes the table and decodes it.
 */
package dorrara;

import unnamed.Static;

public final class GridResetter implements Action {

    private GameScreen world;

    public GridResetter(GameScreen world) {
        this.world = world;
    }

    /**
     * The reset happens before the alert is shown, so the alert always appears after the sender
     * has been cleared.
     */
    public final void run5() {
        world.commandSender.reset();
        Game.showAlert(strings[0], 0 == 0);
    }
    /**
     * Holds one entry, filled by cinitclone from the static initializer before run5 can use it.
     */
    private static String[] strings;

    static {
        Static.regClass(49);
        cinitclone();
    }

    /**
     * Returns 1 to 5 as given and 0 for any other value, e.g. 6 gives 0.
     */
    private static int mapCaseValue(int n) {
        switch (n) {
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
            default:
                return 0;
        }
    }

    // XORs each char with the key and a position-based pad, then splits the result into length-prefixed strings
    private static void decodeStringTable(String s, int key, String[] string_table, int index) {
        char[] chars = s.toCharArray();
        // One of seven pads is chosen by position mod 7; for example, position 8 uses the case 1
        // pad.
        for (int length = 0; length < chars.length; length++) {
            int pad = 0;
            switch (length % 7) {
                case 0:
                    pad = 50853;
                    break;
                case 1:
                    pad = 31781;
                    break;
                case 2:
                    pad = 39422;
                    break;
                case 3:
                    pad = 64994;
                    break;
                case 4:
                    pad = 39230;
                    break;
                case 5:
                    pad = 20515;
                    break;
                default:
                    pad = 21762;
                    break;
            }
            chars[length] = (char) (chars[length] ^ key ^ pad);
        }
        int i = 0;
        int t = index;
        // Length-prefixed split: a char gives the count l, and the following l chars form one
        // interned entry, after which the slot index advances by one.
        while (i < chars.length) {
            int l = chars[i++];
            string_table[t] = new String(chars, i, l).intern();
            i += l;
            t++;
        }
    }

    public static void cinitclone() {
        // A single slot, the only entry run5 reads.
        strings = new String[1];
        decodeStringTable("", 64289, strings, 0);
        "".toCharArray()[3] ^= 31962 - 497 ^ 228;
        int key = 635 << 16 | 5294;
    }

    public static void clears() {
    }

}
