/*
 * Menu entry that keeps SceneElement's name and action but replaces draw: each draw call goes,
 * with the same Graphics and coordinates, to the InventoryItem given at construction, which paints
 * its icon there.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

/**
 * Menu element whose drawing is delegated to an InventoryItem.
 */
public final class PaintDelegateItem extends SceneElement {

    // item that does the actual drawing.
    private final InventoryItem painter;

    public PaintDelegateItem(ActorSprite2 actor, String name, MenuAction action, InventoryItem item) {
        super(name, action);
        this.painter = item;
    }

    public final void draw(Graphics g, int x, int y) {
        this.painter.drawIcon(g, x, y);
    }

    private static int normalizeIndex(int value) {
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
