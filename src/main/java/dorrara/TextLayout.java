/*
 * Computes the box size for wrapped caption text. The text is wrapped at width 100. Height is 14
 * per line plus 8 of padding, and width is the widest line plus 5, with a floor of 30. The default
 * constructor leaves lines null until other code sets them.
 */
package dorrara;

import javax.microedition.lcdui.Image;

public final class TextLayout {
	
	public int posY;
	public int posX;
	public int pageIndex;
	public int textHeight;
	public int textWidth;
	public String[] lines;
	public int rowSpan;
	public static Image background;
	public static Image border;
	public TextLayout() {}
	public TextLayout(int aInt, String text, int tSpace) {
		setText(aInt, text);
		rowSpan = tSpace;
	}
	public final void setPosition(int x, int y)
	{
		posX = x;
		posY = y;
	}
	private void setText(int aInt, String text)
	{
		lines = BitmapFont.captionFont.wrapText(text, 100);
		// This is a side effect on shared static state: rate becomes the line count times 8. For
		// example, 3 lines give 24.
		GameScreen.rate = lines.length << 3;
		// For 3 lines this gives 14 × 3 + 8 = 50.
		textHeight = 14 * lines.length + 4 + 4;
		textWidth = 30;
		for(int i = 0; i < lines.length; i ++)
		{
			// Lines measuring 20 and 40 give widths 25 and 45, so textWidth becomes 45. When every
			// line is narrow, 30 remains.
			int width = BitmapFont.captionFont.measureWidth(lines[i]) + 5;
			if(width > textWidth) textWidth = width;
		}
		pageIndex = aInt;
	}

}
