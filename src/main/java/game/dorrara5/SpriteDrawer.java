/*
 * A menu item that paints by asking its ItemInfo2 to draw itself at the given position.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class SpriteDrawer extends MenuItem
{

    public final void paint(Graphics g, int x, int y)
    {
        delegate.draw(g, x, y);
    }

    public SpriteDrawer(Board2 board, String label, Action handler, ItemInfo2 delegate)
    {
        super(label, handler);
        this.delegate = delegate;
    }

    private final ItemInfo2 delegate;
}
