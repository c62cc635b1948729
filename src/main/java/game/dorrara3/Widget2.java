/*
 * Widget type whose key, update and render methods all do nothing here.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public class Widget2 {
	public void onKey(int v) {
	}

	public void update() {}

	public void render(Graphics g) {}

	/**
	 * Returns 1 to 5 unchanged and any other value as 0.
	 */
	private static int indexOrZero(int value) {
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
