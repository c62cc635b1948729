/*
 * Action that opens the shared popup with a title from the class's string table and a
 * QuantityCommand bound to this task and the stored index, then makes that popup the active one.
 * The constructor ignores the state argument and keeps only the count. A static initializer
 * registers the class and decodes the string table before first use.
 */
package game.dorrara8;

import j.Static;

public final class MenuTask implements Action {
    private final int index;
    private static String[] strings;

    static {
        Static.regClass(295);
        cinitclone();
    }

    public MenuTask(GameState3 state, int times) {this.index = times;}

    public final void run4() {
        GameCanvas.popup.open(strings[0], new QuantityCommand(this, index), 3, 10, true);
        // activePopup is assigned after open, so it points at a popup already set up with the new
        // command.
        GameCanvas.activePopup = GameCanvas.popup;
    }

    /**
     * Returns 1 through 5 unchanged and maps anything else to 0.
     */
    private static int caseIndex(int i) {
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

    /**
     * Uses the same scheme as the other string tables but with its own seven masks. The mask cycle
     * repeats every 7 chars, starting from the first char.
     */
    private static void decodeStrings(String text, int key, String[] out, int offset) {
        char[] chars = text.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 38758 - 252 ^ 0x89;
                    break;
                case 1:
                    mask = 58958 - 72;
                    break;
                case 2:
                    mask = 0x35c ^ 0x6882;
                    break;
                case 3:
                    mask = 0x2e4 ^ 0x1798;
                    break;
                case 4:
                    mask = 0x396 ^ 0x553d;
                    break;
                case 5:
                    mask = 62077 - 435 ^ 0x5f;
                    break;
                default:
                    mask = 4129 - 432 ^ 0x150;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        // each entry is a length char followed by that many chars
        while (pos < chars.length) {
            // A length is one char, so an entry can hold up to 65535 chars. A length that runs
            // past the end of the data makes the String constructor throw.
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    /**
     * Allocates the table first, since decodeStrings writes into it from the given offset.
     */
    public static void cinitclone() {
        strings = new String[(0x207 ^ 0x2af) - (0x1b9 ^ 0x11e)];
        decodeStrings("", 845 - 77 ^ 0x7e ^ (0x2ba ^ 0x6a93),
                strings, (0x5d ^ 0x17a) - (1127 - 844) ^ (0x3b3 ^ 0x3bf));
        "".toCharArray()[476 - 473] ^= 17316 - 175;
        int i = 8963 - 858 << (341 - 18 ^ 0x153) | 0x25d ^ 0x1632;
    }

    public static void clears() {}
}
