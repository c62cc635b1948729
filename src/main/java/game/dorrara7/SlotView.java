/*
 * Draws a slot's picture at a given point. mode selects which lookup turns index into an image,
 * and several modes use the shared tables in Walker, Resources and SpriteCache. Modes other than
 * 3, 4, 6 and 12 draw nothing. Lookup or drawing exceptions are caught inside paint, so a bad
 * index never reaches the caller. label, labels and layer are set here but not read by paint.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;

public final class SlotView {
    public byte mode;
    public byte layer;
    public int index;
    public String label;
    public String[] labels;

    public SlotView() {
        // layer starts at 1; mode and index start at 0, so a fresh view draws nothing.
        this.layer = (byte) (590 - 589);
    }

    public final void paint(Graphics g, int x, int y) {
        try {
            switch (this.mode) {
                case 4:
                    // Draws the icon of Walker.cells[index] left-aligned; the last argument is 437
                    // ^ 438 = 3.
                    Resources.drawLeftIcon(g, Walker.cells[this.index].icon, x, y, 591 - 154 ^ 0x1b6);
                    return;
                case 12:
                    // The sprite id is index + 7500, so index 3 draws sprite 7503; the short cast
                    // wraps sums above 32767.
                    SpriteCache.drawSprite(g, (short) (this.index + (8276 - 776)), x, y);
                    return;
                case 3:
                    // Looks up the map layer by index and draws its frame.
                    SpriteCache.drawSprite(g, Resources.findMapLayer(this.index).frame, x, y);
                    return;
                case 6:
                    // index is cast to short to find the sprite entry whose icon is drawn
                    // right-aligned.
                    Resources.drawRightIcon(g, Resources.findSpriteEntry((short) this.index).icon, x, y);
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            // Any exception, such as an index past the end of Walker.cells, ends here; the message
            // built from mode and index is not used afterward.
            new StringBuffer().append((int) this.mode).append(strings[281 - 6 ^ 578 - 303]).append(this.index).toString();
        }
    }

    /**
     * Returns i for 1 through 5 and 0 otherwise; case 1 is '{' ^ 'z' = 123 ^ 122 = 1.
     */
    private static int constFor(int i8) {
        switch (i8) {
            case 1:
                return '{' ^ 'z';
            case 2:
                return 270 - 268;
            case 3:
                return 0x285 ^ 0x286;
            case 4:
                return 275 - 271;
            case 5:
                return 510 - 265 ^ 0xf0;
            default:
                return 705 - 401 ^ 0x130;
        }
    }

    // XOR-decodes the masked text, then splits it into length-prefixed strings stored from offset on.
    private static void decodeInto(String encoded, int keyHash, String[] out, int offset) {
        char[] data = encoded.toCharArray();
        // The loop starts at 159 ^ 159 = 0, and the divisor below is 273 ^ 278 = 7.
        for (int i = 233 - 74 ^ 0x9f; i < data.length; i++) {
            int mask;
            switch (i % (559 - 286 ^ 0x116)) {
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
            // XOR with the key and the position mask is its own inverse.
            data[i] = (char) (data[i] ^ keyHash ^ mask);
        }
        // Parsing starts at 255 ^ 255 = 0 with the length character of the first record.
        int pos = 481 - 226 ^ 0xff;
        int count = offset;
        // Each record is a length character plus its text, stored in out from offset onward.
        while (pos < data.length) {
            int len = data[pos];
            pos++;
            out[count] = new String(data, pos, len).intern();
            pos += len;
            count++;
        }
    }

    private static String[] strings;

    /**
     * Allocates the table and decodes into it from the computed offset.
     */
    public static void cinitclone() {
        strings = new String[1154 - 783 ^ (493 - 379 ^ 0x100)];
        decodeInto("", (31625 - 174 ^ 0x107) - (0x36d ^ 0x2cc) ^ (507 - 38 ^ 0xaf), strings, 245 - 90 ^ 0x182 ^ (0x347 ^ 0x25e));
        char[] sd = "".toCharArray();
        sd[108 - 80 ^ 0x19] ^= 2305 - 132 ^ 0xd3;
        int seed = (15182 - 416 ^ 0xe5) << (0xc2 ^ 0xd2) | 6000 - 781;
    }

    public static void clears() {
    }

    static {
        // Registers the class, then fills the string table.
        Static.regClass(170);
        cinitclone();
    }
}
