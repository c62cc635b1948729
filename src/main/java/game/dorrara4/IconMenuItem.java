/*
 * Menu entry that paints a sprite, picked by the constructor's cost argument, with a second
 * caption in bank font 3 beside it. The GameState argument is not stored.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class IconMenuItem extends MenuItem {
	public IconMenuItem(GameState state, String cap, Action handler, int cost, String subCap) {
		super(cap, handler);
		this.iconIndex = cost;
		this.caption = subCap;
	}

	public final void paint(Graphics g, int x, int y) {
		SpriteStore.drawSprite(g, (short)this.iconIndex, x, y);
		// The text starts 8 pixels to the right of the icon's x and 1 pixel lower.
		BitmapFont.bankFonts[3].drawString(g, this.caption, x + 8, y + 1, 1);
	}

	private final int iconIndex;
	private final String caption;

	private static int keyFor(int i) {
		switch(i) {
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
