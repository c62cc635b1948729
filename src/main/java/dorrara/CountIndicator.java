/*
 * Widget that draws an item icon with a number beside it for the CharacterStats it was given; both
 * the sprite and the number come from the GameResources entry looked up by that object's hp value.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class CountIndicator extends Widget {
    private final CharacterStats item;

    public CountIndicator(final Board2 parent, final String text,
                          final Action action, final CharacterStats count) {
        super(text, action);
        this.item = count;
    }

    /**
     * The sprite id is the entry's spriteId plus a fixed offset, and the label uses glyph font 3
     * at (x+8, y+1). When hp is 1 or less, the label is the constant 1 rather than the entry's
     * count, so the count field is not read for those values.
     */
    public final void render(final Graphics g, final int x, final int y) {
        SpriteManager.drawSprite(g,
                (short) (GameResources.getEntry(item.hp).spriteId + (5818 - 439 ^ 0x7f)), x, y);
        BitmapFont.glyphFonts[930 - 927].drawString(g, new StringBuffer()
                .append(this.item.hp > (0x102 ^ 0x103)
                                ? (int) GameResources.getEntry(item.hp).count
                                : (0x03d ^ 0x03c))
                .toString(), x + (0x303 ^ 0x30b), y + (725 - 228 ^ 0x1f0), 583 - 582);
    }

    private static int lookupCode(int index) {
        switch (index) {
            case 1:
                return 601 - 342 ^ 0x102;
            case 2:
                return 770 - 768;
            case 3:
                return 0x37e ^ 0x37d;
            case 4:
                return 0xe6 ^ 0xe2;
            case 5:
                return 0x326 ^ 0x323;
            default:
                return 468 - 250 ^ 0xda;
        }
    }
}
