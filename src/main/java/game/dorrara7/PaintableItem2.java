/*
 * A menu element whose drawing is handed to an ItemInfo5 painter; its label and command go to
 * Element unchanged.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public final class PaintableItem2 extends Element {

	private final ItemInfo5 painter;

	/**
	 * The menu argument is not stored.
	 */
	public PaintableItem2(ActionMenu2 menu, String label, Command2 command, ItemInfo5 painter) {
		super(label, command);
		this.painter = painter;
	}

	/**
	 * Draws nothing itself; the painter is called with the same position.
	 */
	public final void paint(Graphics graphics, int x, int y) {
		this.painter.draw(graphics, x, y);
	}

	/**
	 * Maps 1 through 5 to themselves and any other value to 0.
	 */
	private static int indexOrZero(int index) {
		switch (index) {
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
