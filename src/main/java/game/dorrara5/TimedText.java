/*
 * A message wrapped to the screen width that slides in from the right edge and holds at the screen
 * centre for a few seconds. It then removes itself from GameWorld.chatQueue. update moves and
 * times it, and draw renders its wrapped lines.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class TimedText {
	private int x;
	private long expiresAt = -1;
	private int width;
	public String text;
	public String lines[];

	public TimedText(final String string) {
		this.text = string;
		lines = BitmapFont.fontMenu.wrapText(string, Game.screenWidth - 8);
		width = BitmapFont.fontMenu.measureWidth(lines[0]);
		// Starts to the right of the screen width by half the first line's measured width.
		x = Game.screenWidth + width / 2;
	}

	public final void draw(final Graphics g) {
		for (int i = 0; i < lines.length; i++) {
			// Lines sit 13 pixels apart and are pushed down 18 pixels while a banner is shown.
			BitmapFont.fontMenu.drawString(g, lines[i], x, 1 + i * 13 + (Game.display.banner == null ? 0 : 18), 2);
		}
	}

	public final void update() {
		// slide halfway towards the screen centre each step
		if (x != Game.screenWidth / 2) if (Game.screenWidth / 2 - x >> 1 == 0) x = Game.screenWidth / 2; else x += Game.screenWidth / 2 - x >> 1;
		if (x == Game.screenWidth / 2) {
			// once centred, stay for six seconds and then leave the queue
			if (expiresAt == -1) expiresAt = System.currentTimeMillis() / 1000 + 6;
			// Timing uses whole seconds, so the measured stay lands between five and six seconds
			// depending on where in a second centring happened.
			if ((expiresAt) - (System.currentTimeMillis() / 1000) <= 0) GameWorld.chatQueue.removeElement(this);
		}
	}

	private static int constantByIndex(int idx) {
		switch (idx) {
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
