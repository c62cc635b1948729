/*
 * Drawable entry whose kind picks how value becomes a picture at a point: a sprite from an icon
 * entry, an icon looked up by code, a map entity image centered on the point, or a sprite offset
 * by 7500. Other kinds draw nothing. The static initializer registers the class and fills the
 * string table through cinitclone.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;

/**
 * A single drawable entry; its kind decides how {@code value} is drawn.
 */
public final class RenderItem {
    /** Render kind — determines how {@code value} is interpreted. */
    public byte kind;

    /** Depth level. */
    public byte level = 1;

    /** Value drawn according to {@code kind}. */
    public int value;

    /** Display label. */
    public String label;

    /** Additional labels. */
    public String[] labels;

    private static String[] strings;

    static {
        Static.regClass(170);
        cinitclone();
    }

    /**
     * A failed lookup, such as a value outside MapCanvas.entities, throws inside the try, so that
     * entry is skipped and the frame keeps drawing.
     */
    public final void draw(Graphics g, int x, int y) {
        try {
            switch (kind) {
                case 3:
                    SpriteCache.drawSprite(g, GameResources.getIconEntry(value).spriteId, x, y);
                    break;
                case 6:
                    // value is narrowed to short first, so codes above 32767 wrap to negative.
                    GameResources.drawIcon(g, GameResources.findEntryByCode((short) value).iconId, x, y);
                    break;
                case 4:
                    // Centered both ways on (x, y); the sprite and icon kinds pass x and y
                    // unchanged.
                    GameResources.drawAnchored(g, MapCanvas.entities[value].image, x, y,
                            Graphics.VCENTER | Graphics.HCENTER);
                    break;
                case 12:
                    // Example: value 12 draws sprite 7512.
                    SpriteCache.drawSprite(g, (short) (value + 7500), x, y);
                    break;
            }
        } catch (Exception e) {
            new StringBuffer(String.valueOf(kind)).append(strings[0]).append(value).toString();
        }
    }

    private static int caseValue(int value) {
        switch (value) {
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

    /**
     * Unmasks the packed string data and splits it into length-prefixed
     * strings, stored in {@code out} from {@code offset} on.
     */
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 54723;
                    break;
                case 1:
                    mask = 14260;
                    break;
                case 2:
                    mask = 37776;
                    break;
                case 3:
                    mask = 11413;
                    break;
                case 4:
                    mask = 126;
                    break;
                case 5:
                    mask = 8426;
                    break;
                default:
                    mask = 44073;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Runs from the static initializer, so strings is set before any draw call.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 31553, strings, 0);
        "".toCharArray()[5] ^= 2222;
        int marker = 0x394B1463;
    }

    public static void clears() {
    }
}
