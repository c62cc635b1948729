/*
 * Opens a two-entry command menu for the map screen it was built with; each entry's action
 * receives this unit, and after the menu is opened Game2.pending is cleared.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

public final class BattleUnit
        implements Action {

    /**
     * Map screen passed in at construction; public, so code holding this unit, such as the entry
     * actions it creates, can read it.
     */
    public final MapScreen screen;

    private static String[] strings;

    static {
        // The class initializer runs cinitclone, so strings is filled before run first reads
        // strings[0] and strings[1].
        Static.regClass(7);
        cinitclone();
    }

    public BattleUnit(final MapScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        final Vector menu = new Vector();
        menu.addElement(new UiElement(strings[0],
                new SelectionHandler(this)));
        menu.addElement(new UiElement(strings[1],
                new ResetCommand3(this)));
        Game2.commandMenu.open(menu, 3);
        Game2.pending = null;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value, e.g. 4 gives 4, while 9 or -1 give 0.
     */
    private static int indexOrZero(int value) {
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
            default:
                return 0;
        }
    }

    // Unmasks the data and splits it into length-prefixed strings stored from offset on.
    private static void decode(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0x5EFA;
                    break;
                case 1:
                    mask = 0x64B2;
                    break;
                case 2:
                    mask = 4969;
                    break;
                case 3:
                    mask = 0x513D;
                    break;
                case 4:
                    mask = 13576;
                    break;
                case 5:
                    mask = 54677;
                    break;
                default:
                    mask = 0x1AD5;
                    break;
            }
            // The XOR with key ^ mask, where the mask repeats every seven characters, is its own
            // inverse, so one pass restores the masked text.
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            // One char gives the length of the next string; the loop ends when pos reaches the
            // end, and a length running past it throws.
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        strings = new String[2];
        decode("", 2040, strings, 0);
        "".toCharArray()[9] ^= 14011;
        int i = 9067 << 16 | 0x3309;
    }

    public static void clears() {}
}
