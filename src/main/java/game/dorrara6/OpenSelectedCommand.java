/*
 * Opens a number-input popup for the item selected in the options menu's current tab. run2 finds
 * the tab's Vector in MenuScreen2.tabs and takes the entry at menu.selected. It wraps that entry
 * in a NumberInputAction3, opens Game.debugMode with it and records that popup as Game.loaded. The
 * class's one label string is placed in strings when the static initializer calls cinitclone.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

public final class OpenSelectedCommand implements Action {

    public final OptionsMenuAction state;
    static { Static.regClass(11); cinitclone(); }

    public OpenSelectedCommand(OptionsMenuAction state) {
        this.state = state;
    }

    public final void run2() {
        // A negative selection means nothing is chosen, so no popup opens.
        if ((state).menu.selected < 0) {
            return;
        }

        OptionsMenuAction owner = state;
        Vector tabs = MenuScreen2.tabs;
        // elementAt throws ArrayIndexOutOfBoundsException if the tab or the selection is out of
        // range for its Vector.
        int tab = MenuScreen2.getTab(owner.menu);
        Vector tabItems = (Vector) tabs.elementAt(tab);

        OptionsMenuAction current = state;
        int selected = current.menu.selected;
        Item item = (Item) tabItems.elementAt(selected);
        NumberInputAction3 input = new NumberInputAction3(this, item);
        // The trailing arguments evaluate to 3, 10 and true (136 ^ 137 = 1, compared with 0). The
        // title is strings[0], because 389 ^ 114 and 0x37b ^ 0x28c are both 503.
        Game.debugMode.open(strings[(421 - 32 ^ 0x72) - (0x37b ^ 0x28c)], input, 0x2cb ^ 0x2c8, 557 - 547, (184 - 48 ^ 0x89) != 0);
        TextPopup popup = Game.debugMode;
        // SelectionResetter later sets this same field back to null.
        Game.loaded = popup;
    }

    /**
     * Returns 1 to 5 for those shifts (229 ^ 0xe0 is 5) and 0 otherwise.
     */
    private static int offsetFor(int shift) {
        switch (shift) {
        case 1:
            return 0x345 ^ 0x344;
        case 2:
            return 0xcd ^ 0xcf;
        case 3:
            return 481 - 108 ^ 0x176;
        case 4:
            return 0x14d ^ 0x149;
        case 5:
            return 598 - 369 ^ 0xe0;
        default:
            return 0x126 ^ 0x126;
        }
    }

    /**
     * Reverses a position-based XOR: each char is combined with shift and one of seven keys chosen
     * by its index modulo 7. The result is then split into interned strings stored from out[skip]
     * onward.
     */
    private static void decodeStrings(String raw, int shift, String[] out, int skip) {
        char[] chars = raw.toCharArray();

        for (int i = 136 - 136; i < chars.length; i++) {
            int key;
            switch (i % (517 - 510)) {
            case 0:
                key = 52740 - 780;
                break;
            case 1:
                key = 31702 - 24 ^ 0x7e;
                break;
            case 2:
                key = 3691 - 998;
                break;
            case 3:
                key = 0x35f ^ 0xb584;
                break;
            case 4:
                key = 19648 - 979;
                break;
            case 5:
                key = 20436 - 998;
                break;
            default:
                key = 0x101 ^ 0x9e0;
                break;
            }
            chars[i] ^= (shift ^ key);
        }

        int i = 144 - 48 ^ 0x60;
        int idx = skip;

        // Each entry is a length char followed by that many chars
        while (i < chars.length) {
            char len = chars[i];
            int s = ++i;
            // out must have a slot for every entry, or this store throws
            // ArrayIndexOutOfBoundsException.
            out[idx] = new String(chars, s, len).intern();
            i = s + len;
            idx++;
        }
    }

    /**
     * Allocates a one-entry table (375 ^ 374) and fills it from index 0 (484 ^ 484).
     */
    public static void cinitclone() {
        int tableSize = 1344 - 905 - (157 - 59 ^ 0x22);
        strings = new String[tableSize ^ 719 - 345];
        decodeStrings("",
                21871 - 960 - (0x2bf ^ 0x308) ^ (259 - 88 ^ 0x18f),
                strings,
                1573 - 771 - (0x190 ^ 0xae) ^ (0x307 ^ 0x2e3));
        "".toCharArray()[835 - 835] ^= (31720 - 361 ^ 0x7d);
        int key = (0x1e7 ^ 0xf80) << (435 - 242 ^ 0xd1)
                | 32123 - 249;
    }

    public static void clears() {
    }

    private static String[] strings;
}
