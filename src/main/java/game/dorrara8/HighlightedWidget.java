/*
 * Menu row that wraps a GameItem. Its label and action go to LabeledItem, and paint draws the item
 * at the given point, first laying a filled colored square behind it when the item's showTime flag
 * is set.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class HighlightedWidget extends LabeledItem {
    private final GameItem target;
   @Override
    public final void paint(final Graphics graphics, final int n, final int n2) {
        // The box spans n-8 to n+8 and n2-8 to n2+8, a 16x16 square centred on the draw point.
        if (this.target.showTime) {
            graphics.setColor(7706568 - 208 ^ 8);
            graphics.fillRect(n - (0x1e1 ^ 0x1e9), n2 - (473 - 465), 460 - 444, 518 - 278 ^ 0xe0);
        }
        // The item is drawn after the box, so it appears on top of it.
        this.target.draw(graphics, n, n2);
    }
    
    public HighlightedWidget(final GameScreen3 w3screen, final String s, final Action action, final GameItem gameItem) {
        super(s, action);
        // Only the GameItem is kept; the GameScreen3 argument is not stored.
        this.target = gameItem;
    }

    private static int normalizeIndex(int i) {
        switch (i) {
            case 1:
                return 0x39a ^ 0x39b;
            case 2:
                return 327 - 325;
            case 3:
                return 653 - 650;
            case 4:
                return 0x157 ^ 0x153;
            case 5:
                return 394 - 122 ^ 0x115;
            default:
                return 0x3d9 ^ 0x3d9;
        }
    }
}
