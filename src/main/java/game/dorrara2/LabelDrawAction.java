/*
 * Builds a label for an item from its name, its description, and its quantity with a suffix chosen
 * by rarity, then draws it on a board at the cell given by index. The fixed texts come from the
 * strings array, which the static initializer fills once when the class loads.
 */
package game.dorrara2;

import c.Static;

public final class LabelDrawAction implements Command2 {
    private Board screen;
    private final ItemInfo item;
    private final int index;

    /**
     * Four texts used by execute. Slot 0 is joined after each part, slot 1 prefixes the quantity,
     * and slots 2 and 3 are the suffixes for rarity zero and nonzero.
     */
    private static String[] strings;

    static {
        Static.regClass(285);
        cinitclone();
    }

    public LabelDrawAction(Board screen, ItemInfo item, int index) {
        this.screen = screen;
        this.item = item;
        this.index = index;
    }

    public final void execute() {
        String label = new StringBuffer(String.valueOf(
                Unit.join(item.name, strings[0]))).append(
                Unit.join(item.description, strings[0]))
                .append(Unit.join(new StringBuffer(strings[1]).append(item.quantity)
                .append(item.rarity == 0 ? strings[2] :
                        strings[3]).toString(), strings[0]))
                .toString();
        // Index runs row by row across mapWidth cells of 18 pixels each; with mapWidth 10, index
        // 23 lands at x 54, y 36.
        Board.drawLabel(screen, label,
                (index % screen.mapWidth) * 18,
                (index / screen.mapWidth) * 18);
    }

    private static int pickCode(int code) {
        switch (code) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // XOR-decodes a block of length-prefixed strings into out, starting at offset
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] cs = encoded.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int mask;
            // Each char is XORed with the key and with one of seven masks chosen by its position
            // mod 7.
            switch (i % 7) {
                case 0: mask = 0xa5 ^ 0xee2a; break;
                case 1: mask = 54921 - 651; break;
                case 2: mask = 18556 - 487; break;
                case 3: mask = 0x193 ^ 0xef18; break;
                case 4: mask = 24864 - 379 ^ 0x8a; break;
                case 5: mask = 18075 - 250; break;
                default: mask = 0x329 ^ 0x40cd; break;
            }
            cs[i] ^= key ^ mask;
        }
        int pos = 0;
        int n = offset;
        while (pos < cs.length) {
            // Each string is stored as one length char followed by that many chars.
            char len = cs[pos++];
            out[n++] = new String(cs, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        strings = new String[4];
        decodeStrings("",
                (0x1ff ^ 0xa1ac) - (312 - 166 ^ 0x127) ^ 925 - 697, strings, 0);
        "".toCharArray()[763 - 752] ^= 15644 - 214 ^ 0xa5;
        int ckey = (9839 - 137 ^ 0x111) << (848 - 413 ^ 0x1a3) | 10139 - 708;
    }

    public static void clears() {
    }
}
