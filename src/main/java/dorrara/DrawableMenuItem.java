/*
 * Menu widget that hands its label and action straight to Widget, keeps a CharacterStats
 * reference, and paints by drawing that object's icon at the given position. The Board argument is
 * not stored.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class DrawableMenuItem extends Widget
{

    public DrawableMenuItem(Board board, String s, Action action, CharacterStats charstats)
    {
        super(s, action);
        itemData = charstats;
    }

    public void render(Graphics graphics, int x, int y)
    {
        GameResources.drawIcon(graphics, itemData.icon, x, y);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for anything else.
     */
    private static int paintCode(int l)
    {
        switch(l)
        {
        case 1:
            return 689 - 688;

        case 2:
            return 0x3dd ^ 0x3df;

        case 3:
            return 755 - 473 ^ 0x119;

        case 4:
            return 0xd5 ^ 0xd1;

        case 5:
            return 0x284 ^ 0x281;
        }
        return 479 - 265 ^ 0xd6;
    }

    private final CharacterStats itemData;
}
