/*
 * A data holder whose draw passes layer + 7500 as the id to SpriteManager.drawSprite at the given
 * point; its other public fields are only defaulted here.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;

public final class Sprite
{
    static {
        Static.regClass(157);
        cinitclone();
    }

    public static void cinitclone() { }

    public Sprite()
    {
        // label and caption start empty rather than null; the numeric fields keep their zero
        // defaults.
        label = "";
        caption = "";
        layer = 0;
    }

    public final void draw(Graphics g, int x, int y)
    {
        // layer is a byte, so the id stays between 7372 and 7627 and fits the short cast; layer 3
        // gives 7503.
        SpriteManager.drawSprite(g, (short)(layer + 7500), x, y);
    }

    private static int lookupFrameDelay(int index)
    {
        switch(index)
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

    public static void clears() { }

    public String label;
    public String caption;
    public long timestamp;
    public int count;
    public byte kind;
    public byte level;
    public short speed;
    public byte layer;
}
