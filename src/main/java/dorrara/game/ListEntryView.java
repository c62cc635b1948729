/*
 * Scene element that draws the entry at a fixed index in its screen's entries vector, choosing how
 * to draw it by the entry's runtime type.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class ListEntryView extends SceneElement
{
    private GameScreen3 screen;
    /**
     * Must stay within the size of screen.entries, because draw reads that position on every call.
     */
    private final int index;

    public ListEntryView(GameScreen3 screen, String label, Action handler, int index)
    {
        super(label, handler);
        this.screen = screen;
        this.index = index;
    }


    public final void draw(Graphics graphics, int x, int y)
    {
    	// InventoryItem entries draw their own icon; every other entry is treated as a ListEntry2
    	// below.
    	if ((screen.entries).elementAt(index) instanceof InventoryItem)
        {
    		InventoryItem item;
            if ((item = ((InventoryItem)(screen.entries).elementAt(index))).showPrice)
            {
                // A showPrice item gets a 14 by 14 square from x - 7 to x + 7, centred on the
                // point. It is filled before the icon so the icon appears on top.
                graphics.setColor(0x7596F0);
                graphics.fillRect(x - 7, y - 7, 14, 14);
            }
            item.drawIcon(graphics, x, y);
            return;
        }
        // The entry's tileCount is looked up as a code in GameResources, and the frameTable of the
        // matching entry is drawn at x, y.
        GameResources.drawFrame(graphics, GameResources.findEntryByCode(((ListEntry2)(screen.entries).elementAt(index)).tileCount).frameTable, x, y);
        return;
    }

    private static int selectCode(int code)
    {
        switch (code)
        {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }
}
