/*
 * Menu entry that paints a cached sprite with a second text beside it. The label and action go to
 * the superclass, while the drawn text is kept separately, and the Board argument is not used.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class MenuItemPainter extends LabeledItem {
	private final String text;
	private final int index;

	public MenuItemPainter(final Board _controller, final String _text, final Action _action, final int _index, final String _text2) {
		super(_text, _action);
		this.index = _index;
		this.text = _text2;
	}

	public final void paint(final Graphics g, final int x, final int y) {
		SpriteCache.drawSprite(g, (short) this.index, x, y);
		// Font sheet 3 draws the text 8 pixels right of and 1 pixel below the sprite position.
		BitmapFont.fontSheets[3].drawString(g, this.text, x + 8, y + 1, 1);
	}

	// Maps 1..5 to themselves, anything else to 0.
	private static int sizeValue(final int a) {
		switch (a) {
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
