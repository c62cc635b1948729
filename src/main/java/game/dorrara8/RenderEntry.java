/*
 * Holds one drawable entry: a type code, an index and a few text fields. paint chooses how to draw
 * from the type. Types 3, 4 and 6 look the index up in different asset tables, type 12 turns it
 * straight into a sprite id, and other types draw nothing. Any exception from a lookup or from
 * drawing is caught, so a bad index costs only that entry's graphic.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;

public final class RenderEntry {

    public byte type;
    public String label;
    public int index;
    public byte layer = 1;
    public String[] options;

    /**
     * Draws this entry's graphic for its type at (cx, cy); failures are ignored.
     */
    public final void paint(Graphics g, int cx, int cy) {
        try {
            switch (type) {
                case 3:
                    SpriteCache.drawSprite(g, GameAssets.findSpriteByMark(index).spriteId, cx, cy);
                    break;
                case 4:
                    // Type 4 indexes MapWalker.items3 directly, so an index outside the array
                    // throws and ends up in the catch below.
                    GameAssets.drawFrameA(g, MapWalker.items3[index].mode, cx, cy, 3);
                    break;
                case 6:
                    GameAssets.drawFrameC(g, GameAssets.findEntryById((short) index).frameId, cx, cy);
                    break;
                case 12:
                    // The sprite id is index + 7500, since 8276 - 776 = 7500; for example, index 3
                    // draws sprite 7503 after the cast to short.
                    SpriteCache.drawSprite(g, (short) (index + 8276 - 776), cx, cy);
                    break;
            }
        } catch (Exception e) {
            new StringBuffer().append(this.type).append(stringTable[0]).append(this.index).toString();
        }
    }
    private static String[] stringTable;

    static {
        // cinitclone runs while the class loads, so stringTable is filled before any paint call
        // can reach the catch that reads entry 0.
        Static.regClass(170);
        cinitclone();
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int selectConst(int n) {
        switch (n) {
            case 0x00000001:
                return 1;
            case 0x00000002:
                return 2;
            case 0x00000003:
                return 3;
            case 0x00000004:
                return 4;
            case 0x00000005:
                return 5;
        }
        return 0;
    }

    // Unpacks length-prefixed strings from the masked blob into the table, starting at base.
    private static void decodeStrings(String blob, int seed, String[] table, int base) {
        char[] b = blob.toCharArray();
        for (int i = 0; i < b.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 54688 - 27 ^ 0x46;
                    break;
                case 1:
                    mask = 14869 - 609;
                    break;
                case 2:
                    mask = 38325 - 549;
                    break;
                case 3:
                    mask = 0x3ac ^ 0x2f39;
                    break;
                case 4:
                    mask = 222 - 149 ^ 0x37;
                    break;
                case 5:
                    mask = 8792 - 366;
                    break;
                default:
                    mask = 44811 - 419 ^ 0x141;
                    break;
            }
            // Char i is XORed with the seed and with the mask for i % 7, so the masks repeat every
            // seven chars.
            b[i] ^= seed ^ mask;
        }
        int off = 0;
        for (int idx = base; off < b.length; idx++) {
            // One char gives the length of the next entry, and idx moves up one slot for each
            // entry read.
            int len = b[off++];
            table[idx] = new String(b, off, len).intern();
            off += len;
        }
    }

    public static void cinitclone() {
        stringTable = new String[1];
        decodeStrings("", (31625 - 174 ^ 0x107) - (0x36d ^ 0x2cc) ^ (507 - 38 ^ 0xaf), stringTable, 0);
        "".toCharArray()[5] ^= 2305 - 132 ^ 0xd3;
        int packed = (15182 - 416 ^ 0xe5) << (0xc2 ^ 0xd2) | 6000 - 781;
    }

    public static void clears() {
    }
}
