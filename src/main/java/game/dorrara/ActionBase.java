/*
 * Supplies empty paint and run hooks for subclasses to override, plus public mx, my and active
 * fields that the base class itself never reads or writes.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public class ActionBase
{

    public void paint( Graphics g )
    {
    }

    public void run()
    {
    }

	
	private static int baseCode( int i )
    {
        switch( i )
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
	
	
	public int mx;
    public int my;
    public boolean active;
}
