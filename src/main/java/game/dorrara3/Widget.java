/*
 * Base for a drawable element with an offset and an enabled flag. drawWidget and activate do
 * nothing here, so a subclass supplies any behaviour.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public class Widget
{
	public int offsetX;

	public int offsetY;

	public boolean enabled;

	public void drawWidget(Graphics graphics)
	{

	}

	public void activate()
	{

	}

	private static int caseValue(int value)
	{
		switch (value)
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

			default:
				return -47 + 47 - 0 + 0;
		}
	}

}
