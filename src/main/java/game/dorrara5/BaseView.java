/*
 * Base for screens, with empty default hooks for per-frame update, painting to a Graphics and key
 * input, which subclasses override as needed.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public class BaseView
{
    public BaseView()
    {
    }

    public void update()
    {
    }

    public void paint(Graphics g)
    {
    }

    public void onKey(int value)
    {
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int selectValueF(int a)
    {
        switch(a)
        {
        default:
            return 0;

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
    }
}
