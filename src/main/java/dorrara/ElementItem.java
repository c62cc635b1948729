/*
 * Menu widget that draws one entry of a GameState3's element list at a given point. The entry is
 * looked up by its fixed index on every render, so it shows whatever the list holds at that
 * moment. Item entries draw themselves, with a highlight when selected. Any other entry is treated
 * as a Record whose flags pick an icon from GameResources.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class ElementItem extends Widget
{

    private GameState3 state;
    private final int index;

    public ElementItem(GameState3 state, String text, Action action, int index)
    {
        super(text, action);
        this.state = state;
        this.index = index;
    }

    public final void render(Graphics g, int x, int y)
    {
        // Any element that is not an Item is cast to Record, so the list may hold only those two
        // kinds at this index.
        if (state.elements.elementAt(index) instanceof Item)
        {
            Item it = (Item) state.elements.elementAt(index);
            if (it.selected)
            {
                g.setColor(0x7596F0);
                // The 14-pixel square starts 7 pixels up and left of (x, y), so it is centred on
                // the point where the item is drawn.
                g.fillRect(x - 7, y - 7, 14, 14);
            }
            it.draw(g, x, y);
        }
        else
        {
            GameResources.drawIcon(g, GameResources.getEntry(((Record) state.elements.elementAt(index)).flags).icon, x, y);
        }
    }

    private static int mapRecord(int flags) {
		switch (flags)
		{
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
