/*
 * Abstract SoftKeyScreen that keeps the superclass painting, ignores every event and maps reset
 * onto the superclass update.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public abstract class BaseSprite extends SoftKeyScreen
{

    public BaseSprite()
    {
    }

    public void paint(Graphics g)
    {
        super.paint(g);
    }

    public void onEvent(int event)
    {
    }

    /**
     * Subclasses that do not override reset get the superclass's update step, not a separate
     * reset.
     */
    public void reset()
    {
        super.update();
    }

    private static int codeFor(int i)
    {
        switch(i)
        {
        default:
            return 0;

        case 5: // '\005'
            return 5;

        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;
        }
    }
}
