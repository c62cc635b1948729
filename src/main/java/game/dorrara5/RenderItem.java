/*
 * Holds one drawable entry (kind code, index and labels) and paints it at a given point by
 * dispatching on kind. Kinds 3, 4, 6 and 12 draw through SpriteManager or Resources, and any other
 * kind paints nothing. The string table is filled once, at class initialization.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;

public final class RenderItem {
    public byte kind;
    /**
     * 590 − 589 = 1, so every new item starts with enabled set to 1.
     */
    public byte enabled = (byte) (590 - 589);
    public int index;
    public String label;
    public String[] labels;

    static {
        // Static.regClass runs first, then cinitclone fills strings before paint can reach its
        // catch block.
        Static.regClass(170);
        cinitclone();
    }

    public final void paint(Graphics g, int x, int y) {
        try {
            // Each kind reads index differently. Kind 3 uses it as a sprite mark looked up through
            // Resources. Kind 4 uses it as a slot in GameCanvas.npcs. Kind 6 uses it as an entry
            // id cast to short. Kind 12 adds it to a fixed offset.
            switch (kind) {
                case 3:
                    SpriteManager.drawSprite(g, Resources.findSpriteByMark(index).iconId, x, y);
                    return;
                case 4:
                    Resources.drawSpriteLarge(g, GameCanvas.npcs[index].kind, x, y, 3);
                    return;
                case 6:
                    Resources.drawSpriteSmall(g, Resources.findEntry((short) index).level, x, y);
                    break;
                case 12:
                    // The offset is 8276 − 776 = 7500, so index 3 draws sprite 7503. The sum is
                    // cast to short, so an index above 25267 wraps to a negative id.
                    SpriteManager.drawSprite(g, (short) (index + (8276 - 776)), x, y);
                    return;
            }
        } catch (Exception e) {
            new StringBuffer(String.valueOf(kind)).append(strings[0]).append(index).toString();
        }
    }

    public static void clears()
    {
    }

    // Unmasks the packed table: each entry is a length char followed by its chars.
    private static void decodeStrings(String packed, int key, String[] table, int startIndex)
    {
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            // The mask is picked by position modulo 7, so the pattern repeats every seven chars.
            // Each mask is XORed with key before it is applied.
            switch (i % 7)
            {
                case 0:
                {
                    mask = 54723;
                    break;
                }
                case 1:
                {
                    mask = 14260;
                    break;
                }
                case 2:
                {
                    mask = 37776;
                    break;
                }
                case 3:
                {
                    mask = 11413;
                    break;
                }
                case 4:
                {
                    mask = 126;
                    break;
                }
                case 5:
                {
                    mask = 8426;
                    break;
                }
                default:
                {
                    mask = 44073;
                    break;
                }
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int idx = startIndex;
        while (pos < chars.length)
        {
            // The unmasked length char sets the size of the entry that follows it, and pos then
            // jumps past those chars to the next length.
            int len = chars[pos++];
            table[idx] = new String(chars, pos, len).intern();
            pos += len;
            idx++;
        }
    }

    public static void cinitclone()
    {
        // A single slot, used only inside paint's catch block.
        strings = new String[1];
        decodeStrings("", 31553, strings, 0);
        int value = 14667 << 16 | 5219;
    }

    private static String[] strings;

    // Returns the value for 1..5, otherwise 0.
    private static int ordinalOrZero(int i) {
        switch (i) {
            case 1:
                return 1;
            case 2:
                // (128 − 36) − 90 = 2, so case 2 still returns 2.
                return (128 - 36) - 90;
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
}
