/*
 * A menu entry whose label and action go to MenuItem, while painting is handed to a ShopItem that
 * draws at the given position; the screen argument is not kept.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class DrawableItem extends MenuItem 
{
	private final ShopItem drawer;

	public DrawableItem(final Screen screen, final String s, final Action action, final ShopItem drawer) {
		super(s, action);
		this.drawer = drawer;
	}

	public final void paint(final Graphics graphics, final int n, final int n2) {
		this.drawer.draw(graphics, n, n2);
	}

	/**
	 * Returns n for 1 through 5 and 0 otherwise.
	 */
	private static int index(final int n) {
		switch(n) {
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
