/*
 * Menu entry that draws a ShopItem in place of its text, and first fills a 16x16 highlight square
 * behind the item when its showTime flag is set.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class HighlightedItem extends MenuItem {
	private final ShopItem content;

	public HighlightedItem(String string, Action event, ShopItem content) {
		super(string, event);
		this.content = content;
	}

	public final void paint(Graphics graphics, int x, int y) {
		if (content.showTime) {
			graphics.setColor(7706352);
			// The square spans x-8 to x+8 and y-8 to y+8, so (x, y) is the centre.
			graphics.fillRect(x - 8, y - 8, 16, 16);
		}

		content.draw(graphics, x, y);
	}

	private static int highlightConstant(int i) {
		switch (i) {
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
			return 0;
		}
	}
}
