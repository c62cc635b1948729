/*
 * Draws and titles a sprite from the ItemTemplate2 table stored at index 0 of
 * AssetCache.templates, with the row chosen by the inherited siz field.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class IconSprite extends MovingSprite
{

    public final void draw(Graphics g)
    {
        // The image is drawn at idY minus velocity, so a positive velocity moves it up. siz must
        // be a valid row of the table.
        SpriteManager.drawSprite(g, ((ItemTemplate2[])AssetCache.templates.elementAt(0))[siz].ssh, idX, idY - velocity);
    }

    public final String getTitle()
    {
        return ((ItemTemplate2[])AssetCache.templates.elementAt(0))[siz].name;
    }


    /**
     * Reports expired on every call, whatever the sprite's state.
     */
    public final boolean isExpired()
    {
        return true;
    }

    /**
     * Returns i unchanged for 1 to 5 and 0 for anything else, so 6 or -1 both give 0.
     */
    private static int indexOrZero(int i)
    {
        switch(i)
        {
        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;
        }
        return 0;
    }
}
