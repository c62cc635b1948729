/*
 * Describes one drawable item by kind and index, with an optional label, text lines and a layer.
 * draw chooses the asset source from the kind and draws it at the given point, and exceptions
 * thrown while drawing are caught. Kinds other than 3, 4, 6 and 12 draw nothing.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;

public final class RenderItem {
    public byte kind;
    public int index;
    public String label;
    public byte layer;
    public String[] lines;

    {
        // Every new item starts on layer 1 unless a caller changes it.
        layer = 1;
    }

    static {
        // Registers class id 170 and then fills the string table.
        Static.regClass(170);
        cinitclone();
    }

    public final void draw(Graphics g, int x, int y) {
        try {
            switch (kind) {
                case 3:
                    // Kind 3 finds the tile set by marker using index and draws its originX as a
                    // sprite id.
                    SpriteManager.drawSprite(g, GameAssets.findTileSetByMarker(index).originX, x, y);
                    break;
                case 4:
                    // Kind 4 draws the engine value of sprite type index at large size with mode
                    // 3; an index outside spriteTypes throws and is caught below.
                    GameAssets.drawSpriteLarge(g, GameCanvas.spriteTypes[index].engine, x, y, 3);
                    break;
                case 6:
                    // Kind 6 draws the image of the sprite entry whose id is the index narrowed to
                    // a short.
                    GameAssets.drawSpriteMedium(g, GameAssets.findSpriteEntry((short) index).image, x, y);
                    break;
                case 12:
                    // Kind 12 draws sprite 7500 + index, so index 5 gives 7505; the sum is
                    // narrowed to a short, so it must stay at or below 32767.
                    SpriteManager.drawSprite(g, (short) (7500 + index), x, y);
                    break;
            }
        } catch (Exception ex) {
            // The message built here from the kind, strings[0] and the index is neither stored nor
            // printed, so a failed draw leaves nothing on screen.
            new StringBuffer(String.valueOf(kind)).append(strings[0]).append(index).toString();
        }
    }

    private static int kindCode(int idx) {
        switch (idx) {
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
        }
        return 0;
    }

    /**
     * Uses the same scheme as the other decoder, with its own seven masks: XOR by seed ^ mask
     * chosen by position mod 7, then entries that each begin with a length char.
     */
    private static void decodeStrings(String encoded, int seed, String[] strings, int offset) {
        char[] decoded = encoded.toCharArray();
        for (int i = 0; i < decoded.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0xd5c3;
                    break;
                case 1:
                    mask = 0x37b4;
                    break;
                case 2:
                    mask = 0x9390;
                    break;
                case 3:
                    mask = 0x2c95;
                    break;
                case 4:
                    mask = 0x7e;
                    break;
                case 5:
                    mask = 0x20ea;
                    break;
                default:
                    mask = 0xac29;
                    break;
            }
            decoded[i] ^= seed ^ mask;
        }
        // Each entry is stored as a length char followed by its characters.
        int idx = 0;
        int cursor = offset;
        while (idx < decoded.length) {
            char len = decoded[idx];
            idx++;
            strings[cursor] = new String(decoded, idx, len).intern();
            idx += len;
            cursor++;
        }
    }

    /**
     * Allocates a one-entry table before decoding, so strings[0] exists for draw's error path.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 0x7b41, strings, 0);
        "".toCharArray()[5] ^= 0x8ae;
        int marker = 0x394b1463;
    }
    private static String[] strings;

    public static void clears() {
    }
}
