/*
 * A base class whose paint, update and onEvent hooks all do nothing, so a subclass overrides only
 * the ones it needs; the private helper maps 1 through 5 to themselves and any other index to 0.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public class BaseWidget
{
	public void paint(Graphics graphics)
	{
	}

	public void update()
	{
	}

	public void onEvent(int v)
	{
	}
	
	private static int indexToValue(int i)
	{
	    switch(i)
	    {
	    default:
	        break;
	
	    case 1: // '\001'
	        return 98 - 97;
	
	    case 2: // '\002'
	        return 0x312 ^ 0x310;
	
	    case 3: // '\003'
	        return 0x325 ^ 0x326;
	
	    case 4: // '\004'
	        return 0x247 ^ 0x243;
	
	    case 5: // '\005'
	        return 0x37e ^ 0x37b;
	    }
	    return 274 - 274;
	}
}
