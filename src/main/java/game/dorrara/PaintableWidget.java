/*
 * UiElement that hands its painting to a GameItem, passing the graphics context and position
 * straight to render. Label and action go to UiElement, and the Screen argument is not kept.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class PaintableWidget extends UiElement {
	private final GameItem renderer;

	public PaintableWidget(Screen screen, String label, Action action, GameItem renderer) {
		super(label, action);
		this.renderer = renderer;
	}

	public final void paint(Graphics graphics, int x, int y) {
		this.renderer.render(graphics, x, y);
	}

	private static int normalizeIndex(int i) {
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
