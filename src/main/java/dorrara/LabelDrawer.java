/*
 * Builds a multi-part description of a CharacterStats cell and draws it at that cell's spot on a
 * Board grid. The static block registers the class and fills a four-entry string table through
 * cinitclone, which run5 reads at indices 0 to 3. Each piece of text passes through Item.format
 * with the first table entry before being concatenated.
 */
package dorrara;

import unnamed.Static;

public final class LabelDrawer implements Action {

    private Board canvas;
    private final CharacterStats cell;
    private final int index;
    private static String[] strings;

    static {
        Static.regClass(285);
        cinitclone();
    }
    
    public LabelDrawer(Board canvas, CharacterStats cell, int index) {
        this.canvas = canvas;
        this.cell = cell;
        this.index = index;
    }
    
    @Override
    public void run5() {
        // The last part joins the second table entry, the cell's attack, and then the third or
        // fourth entry depending on whether rarity is zero.
        String text = new StringBuffer(Item.format(cell.title, strings[0]))
        .append(Item.format(cell.description, strings[0]))
        .append(Item.format(new StringBuffer(strings[1]).append(cell.attack).append(cell.rarity == 0 ? strings[2] : strings[3]).toString(), strings[0])).toString();
        // The grid position is row-major in 18-pixel cells: with 4 columns, index 6 lands at x 36,
        // y 18.
        Board.drawText(this.canvas, text, index % this.canvas.columns * 18, index / this.canvas.columns * 18);
    }

    // Returns the argument for 1 to 5, otherwise 0.
    private static int caseValue(int i) {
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

    // Unmasks the packed table; each entry is a length char followed by that many chars.
    private static void decode(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask repeats every seven characters and is XORed together with the key, so
            // character 9 uses the position-2 mask.
            switch (i % 7) {
                case 0:
                    mask = 61071;
                    break;
                case 1:
                    mask = 54270;
                    break;
                case 2:
                    mask = 18069;
                    break;
                case 3:
                    mask = 61067;
                    break;
                case 4:
                    mask = 24367;
                    break;
                case 5:
                    mask = 17825;
                    break;
                default:
                    mask = 17380;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // out must have a slot for every entry from offset onward, or this store throws
            // ArrayIndexOutOfBoundsException.
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[4];
        decode("", 40570, strings, 0);
        "".toCharArray()[11] ^= 15587;
        int packed = 9463 << 16 | 9431;
    }

    public static void clears() {}
}
