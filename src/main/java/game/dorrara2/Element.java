/*
 * Base menu entry that pairs a label with the Command2 run when the entry is chosen. Its paint
 * draws nothing, so only subclasses that override it show anything.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public class Element
{
	public String label;
	public Command2 action;

	public Element(String labelText, Command2 cmd)
	{
		this.label = labelText;
		this.action = cmd;
	}

	public void paint(Graphics g, int x, int y)
	{
	}

	private static int baseOffset(int value)
	{
		switch (value)
		{
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
}
