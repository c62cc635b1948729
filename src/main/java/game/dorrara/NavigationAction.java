/*
 * Menu action that shows a wrapped text popup on a Board and then closes the menu. perform wraps
 * labels[0] using the palette's text font, passes the lines to Board.showPopup with 80 and 120,
 * and then calls Game3.closeMenu. The labels table is built by cinitclone when the class loads, so
 * it is ready before any perform call.
 */
package game.dorrara;

import b.Static;

public final class NavigationAction
implements Action {
    private Board screen;
    private static String[] labels;

    static {
        Static.regClass(282);
        cinitclone();
    }

    public NavigationAction(Board board) {
        this.screen = board;
    }

    @Override
    public final void perform() {
        // Every call shows the popup first and closes the menu afterward; closeMenu runs even when
        // the same popup is requested again.
        Board.showPopup(this.screen, TextWrapper.wrapLines(Board.palette.textFont, labels[905 - 662 - (0x250 ^ 0x2a3)]), 99 - 19, 1055 - 935);
        Game3.closeMenu();
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int normalizeIndex(int value) {
        switch (value) {
            case 1:
                return 690 - 689;
            case 2:
                return 222 - 220;
            case 3:
                return 157 - 13 ^ 0x93;
            case 4:
                return 0x15d ^ 0x159;
            case 5:
                return 988 - 983;
            default:
                return 0x1e7 ^ 0x1e7;
        }
    }

    // Unmasks the data and splits it into length-prefixed strings stored from the given index on.
    private static void decode(String data, int key, String[] table, int start) {
        // The mask depends on the position modulo 7, combined with key. Each record is a length
        // char followed by that many chars, so unmasked 2,'o','k' stores "ok" at table[start].
        char[] chars = data.toCharArray();
        for (int pos = 443 - 4 ^ 0x1b7; pos < chars.length; pos++) {
            int mask;
            switch (pos % (183 - 176)) {
                case 0:
                    mask = 60650 - 712;
                    break;
                case 1:
                    mask = 0x3cf ^ 0x1a1f;
                    break;
                case 2:
                    mask = 0x2c7 ^ 0x2ec6;
                    break;
                case 3:
                    mask = 0x133 ^ 0x3818;
                    break;
                case 4:
                    mask = 54135 - 321;
                    break;
                case 5:
                    mask = 14111 - 866;
                    break;
                default:
                    mask = 36153 - 119 ^ 0x19f;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 70 - 70;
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
        labels = new String[(1139 - 468 ^ 0x99) - (0x1e7 ^ 0x3e2)];
        decode("", (6595 - 302 ^ 0x1c6) - (862 - 404 ^ 0x1ed) ^ 346 - 217, labels,
                0x237 ^ 0x330 ^ 1185 - 922);
        "".toCharArray()[657 - 398 ^ 0x10f] ^= 0x16d ^ 0x6b3;
        int i = (33252 - 487 ^ 0x6a) << (236 - 80 ^ 0x8c) | 0x11b ^ 0x2ddd;
    }

    public static void clears() {
    }
}
