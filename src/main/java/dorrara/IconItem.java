/*
 * A sprite that takes its picture and label from the first element of GameResources.mapObjects,
 * read as an ItemInfo4 array indexed by this sprite's level. draw passes that entry's offsetY
 * along with idX and idY minus velocity, and isBlocked always reports true.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class IconItem extends Sprite
{

    public final void draw(Graphics g)
    {

        SpriteManager.drawSprite(g, ((ItemInfo4[]) GameResources.mapObjects.elementAt(0))[level].offsetY, idX, idY - velocity);
    }

    public final String getLabel()
    {

        return ((ItemInfo4[]) GameResources.mapObjects.elementAt(0))[level].name;
    }

    public final boolean isBlocked()
    {

        return true;
    }

    private static int indexToValue(int index)
    {
        switch (index)
        {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
