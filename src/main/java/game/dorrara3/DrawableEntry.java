/*
 * List entry whose painting is handed to a sprite frame drawn at the given point; the Board2
 * argument is not kept.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class DrawableEntry extends UiElement
{
    public DrawableEntry(Board2 infoPanel, String subtitle, Action action, SpriteFrame2 icon)
    {
        super(subtitle, action);
        this.drawable = icon;
    }

    public final void paint(Graphics g, int x, int y)
    {
        this.drawable.draw(g, x, y);
    }

    private final SpriteFrame2 drawable;
}
