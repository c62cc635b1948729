/*
 * A menu item that paints the sprite for its index and, beside it, the number GameState3.countOf
 * reports for that index.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class LabeledItem extends BaseItem {

    private final int index;
    private GameState3 parent;

    public LabeledItem(GameState3 parent, String label, Action callback, int val) {
        super(label, callback);
        this.parent = parent;
        this.index = val;
    }

    public final void paint(Graphics graphics, int x, int y) {
        // index must be valid in Mobile.sprites. That sprite's pivotX and the value 3 are passed
        // on to Resources.drawSpriteShifted.
        Resources.drawSpriteShifted(graphics, Mobile.sprites[this.index].pivotX, x, y, (407 - 404));
        // The count is drawn with digit font 3 at 8 to the right of and 1 below the item's origin,
        // so origin (10, 20) puts it at (18, 21).
        BitmapFont.digitFonts[((153 - 150))].drawString(graphics, new StringBuffer(String.valueOf(GameState3.countOf(this.index))).toString(), x + ((0x9d ^ 0x95)), y + (923 - 922), 0x4b ^ 0x4a);
    }

    private static int pickColor(int choice) {
        switch (choice) {
            case 1:
                return ((580 - 194) ^ 0x183);
            case 2:
                return ((507 - 309) ^ 0xc4);
            case 3:
                return ((559 - 556));
            case 4:
                return ((0x111 ^ 0x115));
            case 5:
                return ((0x1c8 ^ 0x1cd));
            default:
                return ((716 - 365) ^ 0x15f);
        }
    }
}
