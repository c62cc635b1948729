/*
 * Paints a menu entry for an Item, adding a filled square behind it when the item is equipped.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class HighlightedButton extends BaseItem {

    private final Item target;

    public HighlightedButton(GameScreen3 screen, String name, Action callback, Item target) {
        super(name, callback);
        this.target = target;
    }

    public final void paint(Graphics graphics, int n, int n2) {
        if (target.isEquipped) {
            graphics.setColor(0x7596F0);
            // The 16 by 16 square spans 8 pixels each side of (n, n2), so it sits centred on that
            // point; it is filled before target.draw so the item paints over it.
            graphics.fillRect(n - 8, n2 - 8, 16, 16);
        }
        target.draw(graphics, n, n2);
    }

    private static int decodeSwitch(int n) {
        switch (n) {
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
}
