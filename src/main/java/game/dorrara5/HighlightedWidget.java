/*
 * A menu item that draws an ItemInfo2 at the given point and first paints a fixed-colour backdrop
 * when the item has a bonus.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class HighlightedWidget extends MenuItem {

    private final ItemInfo2 content;

    public HighlightedWidget(Board board, String label, Action handler, ItemInfo2 content) {
        super(label, handler);
        this.content = content;
    }

    public void paint(Graphics graphics, int x, int y) {
        if (content.hasBonus) {
            graphics.setColor(7706568 - 208 ^ 8);
            // The backdrop is a 16 by 16 square starting at (x-8, y-8), so it is centred on (x,
            // y). It is filled before content.draw so that the item appears on top.
            graphics.fillRect(x - (0x1e1 ^ 0x1e9), y - (473 - 465), 460 - 444, 518 - 278 ^ 0xe0);
        }
        content.draw(graphics, x, y);
    }

    private static int normalizeIndex(int value) {
        switch (value) {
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
