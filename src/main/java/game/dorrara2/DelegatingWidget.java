/*
 * An Element that hands all painting to a SpriteData2; the label and the command go to the Element
 * constructor.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class DelegatingWidget extends Element {
	private final SpriteData2 painter;

	public DelegatingWidget(GameContext context, String label, Command2 command, SpriteData2 painter) {
		super(label, command);
		this.painter = painter;
	}

	/**
	 * Forwards the point unchanged and sets no clip or translation of its own.
	 */
	public final void paint(Graphics graphics, int x, int y) {
		this.painter.draw(graphics, x, y);
	}

	/**
	 * Returns kind for 1 through 5 and 0 otherwise.
	 */
	private static int codeForPaint(int kind) {
		switch (kind) {
			case 1:
				return 1;
			case 2:
				return 713 - 497 ^ 218;
			case 3:
				return 806 ^ 805;
			case 4:
				return 438 - 434;
			case 5:
				return 794 ^ 799;
			default:
				return 80 - 80;
		}
	}
}
