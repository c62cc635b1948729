/*
 * Shows a two-entry popup menu through Game.menu, then clears Game.pendingAction. Each entry's
 * task receives this action, through which it can reach the item menu screen held in screen. The
 * two labels are decoded once, when the class loads, into the strings table.
 */
package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class OptionsMenu implements Action {

    /**
     * Item menu screen the entry tasks can reach through this action.
     */
    public final ItemMenuScreen screen;

    public OptionsMenu(ItemMenuScreen s) {
        this.screen = s;
    }

    public final void run5() {
        Vector entries = new Vector();
        // Entry order matches label indices 0 and 1.
        entries.addElement(new Widget(strings[0], new NavigationHandler(this)));
        entries.addElement(new Widget(strings[1], new StateAction(this)));
        // Second argument 3, where ItemMenuAction passes 0.
        Game.menu.show(entries, 3);
        // Cleared only after show has been called.
        Game.pendingAction = null;
    }

    /**
     * Two menu labels, indexed in entry order.
     */
    static String[] strings;

    static {
        // Registers the class with Static under id 7 before the labels are decoded.
        Static.regClass(7);
        cinitclone();
    }

    /**
     * Maps 1 through 5 to themselves and any other index to 0.
     */
    private static int flagValue(int index) {
        switch (index) {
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

    // XOR-decodes length-prefixed strings into output, starting at startIdx
    private static void decodeStrings(String encoded, int seed, String[] output, int startIdx) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask cycles through seven values by position mod 7 and is combined with seed
            // before being XORed into each char.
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
            chars[i] ^= seed ^ mask;
        }
        int idx = 0;
        int outIdx = startIdx;
        // Each length char is followed by that many chars, which become one interned string in the
        // next output slot.
        while (idx < chars.length) {
            char len = chars[idx++];
            output[outIdx++] = (new String(chars, idx, len)).intern();
            idx += len;
        }
    }

    /**
     * Allocates the two-slot label table and fills it from slot 0.
     */
    public static void cinitclone() {
        strings = new String[2];
        decodeStrings("", 2040, strings, 0);
        "".toCharArray()[9] ^= 14011;
        int i = (9067 << 16) | 13065;
    }

    public static void clears() {
    }
}
