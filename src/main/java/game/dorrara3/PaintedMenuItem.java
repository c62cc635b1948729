/*
 * Menu entry with a label and an action that paints itself by drawing, at the given position, the
 * GameAssets sprite picked by its stats' level. The level is read on each paint, so later changes
 * to it show.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class PaintedMenuItem extends UiElement {
	private final PlayerStats sprite;

	public PaintedMenuItem(Board board, String label, MenuAction action, PlayerStats sprite) {
		super(label, action);
		this.sprite = sprite;
	}

	public final void paint(Graphics graphics, int x, int y) {
		GameAssets.drawSpriteB(graphics, sprite.level, x, y);
	}

	private static int sizeConstant(int value) {
		switch (value) {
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
