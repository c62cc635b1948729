/*
 * Widget that draws the board cell at a fixed index, centred on the given point. An Item cell
 * draws itself, and any other cell is treated as a Record whose flags look up an icon.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class DrawableItem extends Widget {
    private Board screen;
    private final int index;

    public DrawableItem(final Board screen, final String s, final Action action, final int index) {
        super(s, action);
        this.screen = screen;
        this.index = index;
    }

    @Override
    public final void render(final Graphics graphics, final int n, final int n2) {
        if (this.screen.cells.elementAt(this.index) instanceof Item) {
            final Item item;
            // The highlight is a 14-pixel square centred on (n, n2), painted before the item so
            // the item sits on top.
            if ((item = (Item) this.screen.cells.elementAt(this.index)).highlighted) {
                graphics.setColor(7706352);
                graphics.fillRect(n - 7, n2 - 7, 14, 14);
            }
            item.draw(graphics, n, n2);
            return;
        }
        GameResources.drawIcon(graphics, GameResources.findEntryById(((Record) this.screen.cells.elementAt(this.index)).flags).icon, n, n2);
    }

}
