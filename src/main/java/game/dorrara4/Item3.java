/*
 * Holds a display mode, a numeric index and optional tag and names, and draws a matching icon. The
 * mode decides which resource lookup turns index into an icon id: a tile set, a walking-character
 * action, a sprite offset from a fixed base, or an entry id. Lookups and drawing sit inside one
 * try block, so an exception stops the drawing without leaving draw. The string table used in the
 * catch block is built once when the class loads.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;

public final class Item3 {

    /**
     * Modes 3, 4, 6 and 12 draw something; mode 5 and every other value return without drawing.
     */
    public byte mode;
    /**
     * Defaults to 1; draw never reads it.
     */
    public byte level = (byte) (590 - 589);
    public int index;
    public String tag;
    public String[] names;

    public final void draw(Graphics graphics, int x, int y) {
        try {
            switch (mode) {
                case 3:
                    SpriteStore.drawSprite(graphics, GameResources.findTileSetById(index).iconId, x, y);
                    return;
                case 4:
                    // Index is a position in WalkingCharacter.actions; an out-of-range value
                    // throws and is caught below.
                    GameResources.drawSpriteWide(graphics, WalkingCharacter.actions[index].iconId, x, y, 591 - 154 ^ 0x1b6);
                    return;
                case 5:
                default:
                    return;
                case 12:
                    // The sprite id is index plus a fixed offset, narrowed to short, so only its
                    // low 16 bits are used.
                    SpriteStore.drawSprite(graphics, (short) (index + (8276 - 776)), x, y);
                    return;
                case 6:
            }
            // Only mode 6 gets here: its empty case leaves the switch, and the index, narrowed to
            // short, is looked up as an entry id.
            GameResources.drawSpriteNarrow(graphics, GameResources.findEntryById((short) index).iconId, x, y);
            return;
        } catch (Exception ex) {
            // The text built from mode and index is never stored or shown, so a failed draw leaves
            // no trace.
            new StringBuffer(String.valueOf(mode)).append(strings[281 - 6 ^ 578 - 303]).append(index).toString();
        }
    }

    private static String[] strings;

    static {
        // Registers the class before the table is built.
        Static.regClass(170);
        initStrings();
    }

    // Unmasks the string table: each entry is a length char followed by its characters.
    private static void decodeStrings(String str, int key, String[] out, int start) {
        char[] chars = str.toCharArray();
        for (int pos = 233 - 74 ^ 0x9f; pos < chars.length; pos++) {
            int mask = key;
            // Masks cycle every seven chars, selected by pos modulo that count.
            switch (pos % (559 - 286 ^ 0x116)) {
                case 0:
                    mask ^= 0xd5c3;
                    break;

                case 1:
                    mask ^= 0x37b4;
                    break;

                case 2:
                    mask ^= 0x9390;
                    break;

                case 3:
                    mask ^= 0x2c95;
                    break;

                case 4:
                    mask ^= 0x7e;
                    break;

                case 5:
                    mask ^= 0x20ea;
                    break;

                default:
                    mask ^= 0xac29;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ mask);
        }

        int offset = 481 - 226 ^ 0xff;
        // Entries fill consecutive slots from start.
        for (int slot = start; offset < chars.length; slot++) {
            int length = chars[offset++];
            out[slot] = new String(chars, offset, length).intern();
            offset += length;
        }
    }

    public static void initStrings() {
        strings = new String[1154 - 783 ^ (493 - 379 ^ 0x100)];
        decodeStrings("",
                        (31625 - 174 ^ 0x107) - (0x36d ^ 0x2cc) ^ (507 - 38 ^ 0xaf), strings,
                        245 - 90 ^ 0x182 ^ (0x347 ^ 0x25e));
        "".toCharArray()[108 - 80 ^ 0x19] ^= 2305 - 132
        ^ 0xd3;
        int i = (15182 - 416 ^ 0xe5) << (0xc2 ^ 0xd2) | 6000 - 781;
    }

    public static void clears() {
    }
}
