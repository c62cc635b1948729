/*
 * Base type whose update, draw and setState hooks do nothing, so a subclass overrides only what it
 * uses.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public class Entity
{

    public void update()
    {
    }

    public void draw(Graphics g)
    {
    }

    public void setState(int state)
    {
    }

    /**
     * Returns the key for 1 to 5 and 0 for every other key.
     */
    private static int lookupValue(int _key)
    {
        switch(_key)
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
