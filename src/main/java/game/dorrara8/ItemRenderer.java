/*
 * Labeled entry that paints an icon and a count for the resource entry referenced by an
 * ObjectData's valueC.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class ItemRenderer extends LabeledItem
{
    private final ObjectData source;

    public ItemRenderer(GameState3 screen, String s, Action action, ObjectData source)
    {
        super(s, action);
        this.source = source;
    }

    public final void paint(Graphics g, int x, int y)
    {
    	// The sprite ID is 5500 plus the entry's level, so level 3 draws sprite 5503.
    	SpriteCache.drawSprite(g, (short)(5500 + Resources.findEntryByIdAlt(source.valueC).level), x, y);

    	// The count is drawn 8 px right and 1 px down. A valueC of 1 or less shows "1"; otherwise
    	// it shows the entry's valueA truncated to int.
    	BitmapFont.fontSheets[ 0x03].drawString(g, (source.valueC > 1 ? (int) Resources.findEntryByIdAlt(source.valueC).valueA : 1) + "", 8 + x, 1 + y, 1);

    }

    private static int codeForIndex(int i)
    {
        switch(i)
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
        }
        return 0;
    }
}
