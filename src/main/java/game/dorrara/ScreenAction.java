/*
 * Menu action that shows a message and then sends a request for the item selected in a Menu4 list.
 * perform shows labels[0] through Game3.showMessage with the flag true. It then passes the
 * selected item's id and the value 3 to PacketSender.requestAction. The labels table is built by
 * cinitclone when the class loads.
 */
package game.dorrara;

import b.Static;

public final class ScreenAction
implements Action {
    private Menu4 screen;
    private static String[] labels;

    static {
        Static.regClass(281);
        cinitclone();
    }

    public ScreenAction(Menu4 menu) {
        this.screen = menu;
    }

    @Override
    public final void perform() {
        Game3.showMessage(labels[471 - 225 - (965 - 719)], (232 - 118 ^ 0x73) != 0);
        // The item is read at perform time from the list's current selectedIndex, not from one
        // saved at construction. selectedIndex must therefore be a valid index into items when the
        // action runs.
        PacketSender.getInstance().requestAction(this.screen.list.items[this.screen.list.selectedIndex].id, 544 - 366 ^ 0xb1);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int normalizeIndex(int value) {
        switch (value) {
            case 1:
                return 0x17e ^ 0x17f;
            case 2:
                return 439 - 437;
            case 3:
                return 600 - 597;
            case 4:
                return 344 - 189 ^ 0x9f;
            case 5:
                return 0x35c ^ 0x359;
            default:
                return 0x374 ^ 0x374;
        }
    }

    // Unmasks the data and splits it into length-prefixed strings stored from the given index on.
    private static void decode(String data, int key, String[] table, int start) {
        // The mask depends on the position modulo 7, combined with key. Each record is a length
        // char followed by that many chars, so unmasked 1,'a',1,'b' stores "a" and "b" from
        // table[start].
        char[] chars = data.toCharArray();
        for (int pos = 0x59 ^ 0x59; pos < chars.length; pos++) {
            int mask;
            switch (pos % (609 - 472 ^ 0x8e)) {
                case 0:
                    mask = 0x1e3 ^ 0x83b6;
                    break;
                case 1:
                    mask = 65005 - 843;
                    break;
                case 2:
                    mask = 47623 - 957;
                    break;
                case 3:
                    mask = 60905 - 249;
                    break;
                case 4:
                    mask = 28074 - 24 ^ 0x42;
                    break;
                case 5:
                    mask = 14288 - 470 ^ 0x116;
                    break;
                default:
                    mask = 0x11e ^ 0xd1be;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 932 - 932;
        int index = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            table[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // Sizes the table for one entry and fills it from index 0, the index perform reads.
        labels = new String[(0xae ^ 0x230) - (0x388 ^ 0x2d6) ^ (252 - 73 ^ 0x1f2)];
        decode("", (62240 - 223 ^ 0x129) - (0x3a6 ^ 0x2e7) ^ 725 - 339, labels,
                (0x12f ^ 0x378) - (1207 - 988) ^ (569 - 148 ^ 0xd9));
        "".toCharArray()[0x327 ^ 0x328] ^= 14027 - 22 ^ 0x119;
        int i = 7645 - 48 << (744 - 303 ^ 0x1a9) | 3304 - 303 ^ 0xfb;
    }

    public static void clears() {
    }
}
