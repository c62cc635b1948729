/*
 * Movable actor drawn from a sprite chosen by its type. The sprite id is 0x1F40 plus the per-type
 * byte offset, and the name comes from names by the same typeIndex. Both arrays hold a single
 * slot, so typeIndex must be 0.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;

public final class TextItem extends MovingActor
{
    public static String[] names;
    public static byte[] offsets;

    static
    {
        Static.regClass(17);
        initStatics();
    }

    public static void initStatics()
    {
        names = new String[1];
        names[0] = "";
        offsets = new byte[1];
    }

    @Override
    public void draw(Graphics g)
    {
        // 0x1F40 is 8000, so an offset of 5 gives sprite 8005; the default offset of 0 gives 8000.
        int spriteIdx = 0x1F40 + offsets[typeIndex];
        // Drawn yOffset pixels above the actor's id position.
        SpriteCache.drawSprite(g, (short)spriteIdx, idX, idY - yOffset);
    }

    @Override
    public String getName()
    {
        return names[typeIndex];
    }

    @Override
    public boolean canMove()
    {
        return true;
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

    public static void clearState()
    {
    }
}
