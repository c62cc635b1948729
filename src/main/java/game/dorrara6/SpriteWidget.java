/*
 * Menu item that draws itself by handing the graphics and position to a HudWidget. Name and action
 * go to BaseItem, and the screen argument is not kept.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class SpriteWidget extends BaseItem {
	private final HudWidget sprite;

	public SpriteWidget(GameScreen3 screen, String name, Action action, HudWidget sprite) {
		super(name, action);
		this.sprite = sprite;
	}

	public final void paint(Graphics graphics, int x, int y) {
		sprite.draw(graphics, x, y);
	}

	/**
	 * Returns i within 1 to 5, and 0 for all other values.
	 */
	private static int indexOrZero(int i) {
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
