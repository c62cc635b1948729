/*
 * Scene element that draws an inventory item's icon at a point, first filling a 16 by 16 highlight
 * square behind it when the item's showPrice flag is set.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class OverlayWidget
        extends SceneElement {

    public OverlayWidget(Board board, String label, Action action, InventoryItem item) {
        super(label, action);
        this.item = item;
    }

    public final void draw(Graphics g, int x, int y) {
        if (this.item.showPrice) {
            g.setColor(0x7596F0);
            // Spans x-8 to x+7, centred on the point; at (40, 40) it covers 32 to 47 on each axis.
            g.fillRect(x - 8, y - 8, 16, 16);
        }
        this.item.drawIcon(g, x, y);
    }

    private final InventoryItem item;

    /**
     * 1 to 5 return themselves; any other value returns 0.
     */
    private static int switchValue(int switchKey) {
        switch (switchKey) {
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
