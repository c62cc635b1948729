/*
 * Abstract menu-bar view whose painting and refresh pass straight through to MenuBar, with
 * setIndex left as an empty hook for subclasses.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public abstract class AbstractView extends MenuBar
{

	public void paint(Graphics g)
	{
		super.paint(g);
	}

	public void setIndex(int i)
	{
	}

	public void refresh()
	{
		super.update();
	}

	private static int selectCode(int i)
	{
		switch(i)
		{
		default:
			return 0;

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
	}
}
