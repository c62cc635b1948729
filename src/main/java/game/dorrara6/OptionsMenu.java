/*
 * Builds and opens an options menu for a ListPanel. An entry made from strings[0] and
 * OptionAction3 appears only when the panel's selected index is not 0. An entry made from
 * strings[1] and TickTask is always added last, so the menu holds one or two entries.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

public final class OptionsMenu implements Action {

    public final ListPanel owner;

    public OptionsMenu(ListPanel owner) {
        this.owner = owner;
    }

    public final void run2() {
        Vector vector = new Vector();
        // The compared expression evaluates to 0, the same value used as the strings index below.
        // A selected index of 0 therefore yields a menu holding only the TickTask entry.
        if (ListPanel.getSelectedIndex(this.owner) != ((0x3cc ^ 0x278) ^ (565 - 444 ^ 0x1cd))) {
            vector.addElement(new BaseItem(strings[0x3cc ^ 0x278 ^ (565 - 444 ^ 0x1cd)], new OptionAction3(this)));
        }
        // The index expression evaluates to 1.
        vector.addElement(new BaseItem(strings[((579 - 271) ^ 0x156) - (0x3e2 ^ 0x383)], new TickTask(this)));
        Game.menu.open(vector, ((835 - 835)));
    }

    private static int pickLimit(int choice) {
        switch (choice) {
            case 1:
                return ((0x1a8 ^ 0x1a9));
            case 2:
                return ((0x373 ^ 0x371));
            case 3:
                return ((0x2b8 ^ 0x2bb));
            case 4:
                return ((655 - 372) ^ 0x11f);
            case 5:
                return ((721 - 275) ^ 0x1bb);
            default:
                return ((0x3a3 ^ 0x3a3));
        }
    }

    // XOR-decodes the text, then splits it into length-prefixed strings stored from target[start] on
    private static void decodeStrings(String text, int seed, String[] target, int start) {
        char[] chars = text.toCharArray();
        for (int index = ((633 - 633)); index < chars.length; index++) {
            int mask;
            switch (index % (571 - 211 ^ 0x16f)) {
                case 0:
                    mask = (0x1e7 ^ 0x692a);
                    break;
                case 1:
                    mask = (0xaf ^ 0x33c1);
                    break;
                case 2:
                    mask = (0x1e7 ^ 0x464c);
                    break;
                case 3:
                    mask = (7818 - 369);
                    break;
                case 4:
                    mask = (0x3b7 ^ 0x7fc);
                    break;
                case 5:
                    mask = (45444 - 370) ^ 0x33;
                    break;
                default:
                    mask = (19627 - 882);
                    break;
            }
            chars[index] ^= seed ^ mask;
        }
        int pos = ((0x1c0 ^ 0x1c0));
        int slot = start;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            target[slot] = new String(chars, pos, len).intern();
            pos += len;
            slot++;
        }
    }

    public static void cinitclone() {
        // Allocates two slots, filled from index 0, which match the reads of strings[0] and
        // strings[1] in run2.
        strings = new String[(((0x64 ^ 0x222) - (0x26a ^ 0x2bb)) ^ (984 - 609))];
        decodeStrings("", (59536 - 388 - (0x3be ^ 0xb8)), strings, ((0x1e6 ^ 0x14f) - (274 - 214)) ^ (0x23f ^ 0x252));
        "".toCharArray()[(328 - 317)] ^= (17070 - 262) ^ 0x90;
        int value = ((10327 - 867) << (0x25f ^ 0x24f) | (3034 - 46)) ;
    }

    private static String[] strings;

    static {
        // strings is declared above this block without an initializer, so the values cinitclone
        // stores are kept.
        Static.regClass(269);
        cinitclone();
    }

    public static void clears() {
    }
}
