/*
 * Shows an alert whose text is the only entry in this class's string table. The alert gets a
 * `ShutdownCallback` built around this action. The constructor stores nothing from its board
 * argument. The static initializer registers class id 181 and then decodes the table.
 */
package dorrara;

import unnamed.Static;

public final class ListenerRegistrar2 implements Action {
    public ListenerRegistrar2(Board2 board) {
    }

    public final void run5() {
        Game.showAlert(strings[0], new ShutdownCallback(this));
    }

    // Maps 1..5 to itself and any other value to 0.
    private static int indexOrZero(int i) {
        switch (i) {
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

    static {
        // Registration runs before the table is filled, so `strings` is set before any instance
        // can call `run5`.
        Static.regClass(181);
        cinitclone();
    }

    // Decodes length-prefixed strings into the table, starting at the given offset.
    private static void fillStringTable(String encoded, int key, String[] table, int offset) {
        char[] chars = encoded.toCharArray();
        for(int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch(pos % 7) {
                // The seven masks cycle by character position and are combined with the key before
                // the record split below.
                case 0: mask = 32390; break;
                case 1: mask = 5803; break;
                case 2: mask = 40785; break;
                case 3: mask = 8253; break;
                case 4: mask = 16828; break;
                case 5: mask = 54560; break;
                default: mask = 61261;
            }
            chars[pos] ^= key ^ mask;
        }
        for(int pos = 0, index = offset; pos < chars.length; ++index) {
            // One leading char gives the length of the next string; each decoded string goes into
            // the next table index.
            int length = chars[pos++];
            table[index] = (new String(chars, pos, length)).intern();
            pos += length;
        }
    }

    public static void cinitclone() {
        // A single slot, matching the only index `run5` reads.
        strings = new String[1];
        fillStringTable("", 7241, strings, 0);
        "".toCharArray()[13] ^= 28048;
        int seed = (0x6154 << 16) | 0x4136;
    }

    private static String[] strings;

    public static void clears() {
        // Do nothing.
    }
}
