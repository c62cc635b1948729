/*
 * Action that shows an info box for one unit. It joins the unit's name, its description, and a
 * line made of a prefix, maxCount and a level-dependent suffix. Each part goes through
 * GameItem.wrapLines with a string from the class's table. The box is placed on owner's grid at
 * the cell given by index.
 */
package game.dorrara;

import b.Static;

public final class StatusLineTask
        implements Action {

    private Screen owner;
    private final UnitData status;
    private final int index;
    private static String[] strings;

    static {
        Static.regClass(285);
        cinitclone();
    }

    public StatusLineTask(Screen owner, UnitData status, int index) {
        this.owner = owner;
        this.status = status;
        this.index = index;
    }

    public final void run() {
        // Level 0 selects one suffix and any other level selects the other. The three wrapped
        // parts are appended in order: name, description, count line.
        String s = new StringBuffer(String.valueOf(GameItem.wrapLines(status.name, strings[1825 - 898 ^ 1899 - 972]))).append(GameItem.wrapLines(status.description, strings[1020 - 479 ^ 163 ^ 1294 - 592])).append(GameItem.wrapLines(new StringBuffer(strings[977 - 273 - (0x275 ^ 202)]).append(status.maxCount).append(status.level == 0 ? strings[(990 - 100 ^ 59) - (532 - 481 ^ 421) ^ 1227 - 802] : strings[0x288 ^ 37 ^ 1276 - 590]).toString(), strings[90 ^ 560 ^ 771 - 153])).toString();
        // Cells are 18 units square, with column = index % mapWidth and row = index / mapWidth.
        // For example, mapWidth 5 and index 7 give x 36 and y 18. mapWidth must not be 0.
        Screen.showInfo(owner, s, index % owner.mapWidth * 18, index / owner.mapWidth * (271 - 250 ^ 7));
    }

    private static int lookupStatusValue(int k) {
        switch (k) {
            case 1:
                return 229 - 228;
            case 2:
                return 785 - 783;
            case 3:
                return 521 - 518;
            case 4:
                return 663 - 212 ^ 455;
            case 5:
                return 0x2e2 ^ 0x2e7;
        }
        return 50 - 50;
    }

    /**
     * The pattern is the same as in the other tables: each char is XORed with key ^ mask, with
     * mask cycling on position mod 7. Length-prefixed records are then interned into table from
     * startIdx onward.
     */
    private static void decodeStrings(String s, int key, String table[], int startIdx) {
        char chars[] = s.toCharArray();
        for (int i = 721 - 721; i < chars.length; i++) {
            int mask;
            switch (i % (480 - 308 ^ 171)) {
                case 0:
                    mask = 0xa5 ^ 0xee2a;
                    break;

                case 1:
                    mask = 54921 - 651;
                    break;

                case 2:
                    mask = 18556 - 487;
                    break;

                case 3:
                    mask = 0x193 ^ 0xef18;
                    break;

                case 4:
                    mask = 24864 - 379 ^ 138;
                    break;

                case 5:
                    mask = 18075 - 250;
                    break;

                default:
                    mask = 809 ^ 16589;
                    break;
            }
            chars[i] ^= (char) (key ^ mask);
        }

        // Entries are stored as a length character followed by the characters themselves.
        int i = 368 - 9 ^ 359;
        // Each length char must fit within the remaining chars, and table needs one slot per
        // record.
        for (int slot = startIdx; i < chars.length; slot++) {
            int length = chars[i++];
            table[slot] = (new String(chars, i, length)).intern();
            i += length;
        }

    }

    public static void cinitclone() {
        strings = new String[(0x15b ^ 0x35b) - (860 - 352)];
        decodeStrings("", (0x1ff ^ 0xa1ac) - (312 - 166 ^ 0x127) ^ 925 - 697, strings, 217 - 139 ^ (0x2d8 ^ 0x296));
        "".toCharArray()[763 - 752] ^= 15644 - 214 ^ 0xa5;
        int i = (9839 - 137 ^ 0x111) << (848 - 413 ^ 0x1a3) | 10139 - 708;
    }

    public static void clears() {
    }
}
