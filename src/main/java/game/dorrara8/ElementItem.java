/*
 * Menu item that paints the board element at a fixed position in the board's item list. A GameItem
 * draws itself, behind a highlight square when its showTime flag is set. Any other element is
 * treated as slot data and drawn as framed text.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class ElementItem extends LabeledItem
{
    /**
     * Board whose items vector is read on every paint; the element is looked up by position each
     * time, so reordering the vector changes what is drawn.
     */
    private Board list;
    private final int index;

    public ElementItem(Board board, String str, Action act, int idx)
    {
        super(str, act);
        this.list = board;
        this.index = idx;
    }

    public void paint(Graphics g, int x, int y)
    {
        // Anything that is not a GameItem is cast to SlotData, so a third type here would throw
        // ClassCastException.
        if (list.items.elementAt(index) instanceof GameItem)
        {
            GameItem obj = (GameItem) list.items.elementAt(index);
            if (obj.showTime)
            {
                g.setColor(0x7596F0);
                // A 14×14 square centred on (x, y), spanning x-7 to x+7.
                g.fillRect(x - 7, y - 7, 14, 14);
            }
            obj.draw(g, x, y);
        }
        else
        {
            SlotData slot = (SlotData) list.items.elementAt(index);
            String s = Resources.randomText(slot.flags).text;
            Resources.drawFrameB(g, s, x, y);
        }
    }

    private static int lookupCode(int flag)
    {
        switch (flag)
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
