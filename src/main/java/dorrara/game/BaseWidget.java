package dorrara.game;

import javax.microedition.lcdui.Graphics;

/** Widget base with a position and a visibility flag; subclasses draw and update. */
public class BaseWidget {
	/** X position where this widget is drawn. */
	public int posX;

	/** Y position where this widget is drawn. */
	public int posY;

	/** Visibility flag. */
	public boolean visible;

	public void update() {
	}

	public void draw(Graphics g) {
	}

	private static int caseValue(int value) {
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
