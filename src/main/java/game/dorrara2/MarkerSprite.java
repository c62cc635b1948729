/*
 * A list element that draws an item and marks a flagged item with a filled 16 by 16 square behind
 * it.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class MarkerSprite extends Element {
	private final Item4 selector;

	public MarkerSprite(final GameState3 state,
			final String text, final Command2 action,
			final Item4 selector) {
		super(text, action);
		this.selector = selector;
	}
	
	public final void paint(final Graphics g, final int n, final int n2) {
		if (this.selector.flagged) {
			// The square is filled first, so selector.draw paints on top of it. The square is
			// centered on (n, n2), from n - 8 to n + 8.
			g.setColor(7706352);
			g.fillRect(n - 8, n2 - 8, 16, 16);
		}
		this.selector.draw(g, n, n2);
	}

	// Maps 1..5 to itself and anything else to 0.
	private static int stepConstantD(int v) {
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
