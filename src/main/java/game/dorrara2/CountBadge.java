/*
 * A list element that paints an item's sprite with its stack count printed beside it.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class CountBadge extends Element {
	private final ItemRecord badge;
	
	public CountBadge(final GameState3 state, final String text, final Command2 action, final ItemRecord badge) {
		super(text, action);
		this.badge = badge;
	}
	
	/**
	 * The sprite is looked up from the record's code and drawn at (n, n2) with anchor 3. The count
	 * goes 8 pixels right and 1 pixel down in extra font 3 (843 - 840), so the number sits just
	 * right of the icon.
	 */
	public final void paint(final Graphics g, final int n, final int n2) {
		Resources.drawSpriteLarge(g, Resources.getSpriteEntry(this.badge.code).spriteId, n, n2, 3);
		BitmapFont.extraFonts[843 - 840].drawString(g, this.badge.count + "", n + 8, n2 + 1, 1);
	}

	// Maps 1..5 to itself and anything else to 0.
	private static int stepConstantJ(int v) {
		switch (v) {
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
