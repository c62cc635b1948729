/*
 * A menu entry whose content area is painted by its ShopItem at the given position; the board
 * argument is not kept.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class OverlayItem extends MenuItem {
    private final ShopItem handler;

    public OverlayItem(GameState board, String label, Action action, ShopItem handler) {
        super(label, action);
        this.handler = handler;
    }

    public final void drawContent(Graphics graphics, int x, int y) {
        this.handler.draw(graphics, x, y);
    }
}
