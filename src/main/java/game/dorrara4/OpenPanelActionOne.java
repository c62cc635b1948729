/*
 * Defines a menu action that opens the shared ItemListScreen4 from its GameWorld, lays the screen
 * out in mode 2 without the flag, and sets the title to the first entry of its string table. The
 * static block registers the class under id 75 with Static, then cinitclone builds the table once
 * through decodeStrings before any instance can use it.
 */
package game.dorrara4;

import e.Static;

public final class OpenPanelActionOne implements Action {
    private GameWorld panel;
    private static String[] strings;

    static {
        Static.regClass(75);
        cinitclone();
    }

    public OpenPanelActionOne(GameWorld panel) {
        this.panel = panel;
    }

    /**
     * All three calls go to the same singleton screen. Opening it from the panel comes first,
     * followed by layout and then the title.
     */
    public final void select() {
        ItemListScreen4.getInstance().openFrom(this.panel);
        ItemListScreen4.getInstance().setupPositions((byte) 2, false);
        ItemListScreen4.getInstance().title = strings[0];
    }

    private static int mapCode(int code) {
        switch (code) {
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

    // Unmasks the length-prefixed string table and stores its entries from offset on.
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        // Each char is XORed with the key and with a mask picked by its position modulo 7. The
        // masks repeat every seven chars, and applying the same XOR twice restores the original
        // value.
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 10739;
                    break;
                case 1:
                    mask = 39962;
                    break;
                case 2:
                    mask = 61479;
                    break;
                case 3:
                    mask = 20098;
                    break;
                case 4:
                    mask = 20451;
                    break;
                case 5:
                    mask = 39069;
                    break;
                default:
                    mask = 35798;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // The unmasked chars are read as a run of entries, each one a length char followed by that
        // many chars. For example, a run of 2, a, b, 1, c stores "ab" at offset and "c" at offset
        // plus one.
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // The table is allocated before decoding because decodeStrings writes into it and does not
        // create it.
        strings = new String[1];
        decodeStrings("", 6420, strings, 0);
        "".toCharArray()[7] ^= 11692;
        int i = 6438 << 16 | 12602;
    }

    public static void clears() {}
}
