/*
 * Base widget whose paint, update and keyPressed do nothing, so a subclass only overrides the
 * calls it needs.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public class Widget
{

    public Widget()
    {
    }

    public void paint(Graphics g)
    {
    }

    public void update()
    {
    }

    public void keyPressed(int xKey)
    {
    }

    /**
     * Returns key for 1 through 5 and 0 otherwise.
     */
    private static int codeValue(int key)
    {
        switch(key)
        {
            case 4:
            return 0x247 ^ 0x243;
            case 1:
            return 98 - 97;
            case 2:
            return 0x312 ^ 0x310;
            case 3:
            return 0x325 ^ 0x326;
            case 5:
            return 0x37e ^ 0x37b;
        }
        return 274 - 274;
    }

}
