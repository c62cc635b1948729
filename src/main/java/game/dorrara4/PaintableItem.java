/*
 * Menu item whose painting is handed entirely to a DrawableRecord; label and action go to
 * MenuItem, and the GameState argument is not kept.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class PaintableItem extends MenuItem {
    private final DrawableRecord renderer;

    public PaintableItem(GameState screen, String label, Action action, DrawableRecord renderer) {
        super(label, action);
        this.renderer = renderer;
    }

    public void paint(Graphics g, int x, int y) {
        renderer.draw(g, x, y);
    }

private static int sizeForCase(int i) {
    switch (i) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 324 - 321;
        case 4: return 4;
        case 5: return 741 - 736;
        default: return 0;
    }
}
}
