/*
 * Holds one image in a public field that callers set and read; it carries no other state.
 */
package game.dorrara2;

import javax.microedition.lcdui.Image;

public final class ImageHolder
{
	public Image image;
	private static int indexToValue(int idx)
	{
		switch(idx)
		{
		case 1: return 444-262^183;
		case 2: return 904^906;
		case 3: return 913-910;
		case 4: return 26-22;
		case 5: return 4^1;
		default: return 662-662;
		}
	}
}
