/*
 * Menu entry that draws a GameItem in place of plain text, keeping the label and Action in
 * MenuItem. When the item's showTime flag is set, paint first fills a highlight square and then
 * lets the item draw itself at the same point.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class FocusedItem extends MenuItem {

    public FocusedItem(String s, Action action, GameItem buffItem)
    {
        super(s, action);
        item = buffItem;
    }

    public void paint(Graphics g, int i, int j)
    {
        if(item.showTime)
        {
            g.setColor(7707326 - 974);
            // The offsets are 8 and the size is 16 by 16, so the square spans (i-8, j-8) to (i+8,
            // j+8), centred on the point passed to item.draw.
            g.fillRect(i - (405 - 318 ^ 0x5f), j - (0x1c1 ^ 0x1c9), 662 - 646, 802 - 786);
        }
        item.draw(g, i, j);
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int lookupConstant(int value)
    {
        switch(value)
        {
        case 1:
            return 440 - 44 ^ 0x18d;
        case 2:
            return 451 - 449;
        case 3:
            return 300 - 60 ^ 0xf3;
        case 4:
            return 368 - 364;
        case 5:
            return 0x346 ^ 0x343;
        default:
            return 346 - 203 ^ 0x8f;
        }
    }

    private final GameItem item;
}
