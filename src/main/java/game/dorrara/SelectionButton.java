/*
 * Draws a game item centred on the given point, first filling a 16 by 16 highlight square behind
 * it when the item is identified.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class SelectionButton extends UiElement {

    private final GameItem tile;

    public SelectionButton(GameState state, String label, Action handler, GameItem buffer) {
        super(label, handler);
        this.tile = buffer;
    }

    public final void paint(Graphics g, int x, int y) {
        if (tile.identified) {
            g.setColor(7706352);
            // The square spans x-8 to x+7 and y-8 to y+7, centring it on the item's point.
            g.fillRect(x - 8, y - 8, 16, 16);
        }
        // The item is drawn after the fill, so it sits on top of the highlight.
        tile.render(g, x, y);
    }

    private static int indexOrZero(int value) {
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
}
