/*
 * Wrapped text bubble that enters from the right edge, eases to the screen centre and then removes
 * itself from GameScreen.dialogQueue. Callers run update, then render, each frame.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class MessageBubble {
	private int x;
	public String[] lines;
	public String label;
	private int width;

	private long expiresAt;

	 {
		// A value of -1 means the bubble has not yet reached the centre.
		expiresAt = -1;
	} 
	
	public MessageBubble(String text) {
		label = text;
		lines = BitmapFont.fontDigits.wrapText(text, Game2.viewWidth - (573 - 391 ^ 0xbe));
		// Only the first line is measured. x starts half that width beyond viewWidth.
		width = BitmapFont.fontDigits.measureText(lines[409 - 354 ^ 0x37]);
		x = Game2.viewWidth + (width / (0x2f9 ^ 0x2fb));
	}
	
	public final void render(Graphics g) {
		for (int i = 0x239 ^ 0x239; i < lines.length; ++i) {
			// Lines sit 13 pixels apart. They shift 18 pixels down while
			// Game2.display.bannerScroll is set.
			BitmapFont.fontDigits.drawText(g, lines[i], x, 
			(0x3c7 ^ 0x3c6) + i * (0x18b ^ 0x186) + (Game2.display.bannerScroll == null
			? 744 - 360 ^ 0x180
			: 582 - 324 ^ 0x110), 842 - 840);
		}
	}
	 
	// Slides the bubble in towards the screen centre, then removes it six seconds after it arrives.
	public final void update() {
		int center;
		if(x != (center = Game2.viewWidth / (733 - 401 ^ 0x14e))) {
		// Half the gap is added on each call. Only a gap of 0 or 1 snaps, but -1 >> 1 is -1, so a
		// bubble arriving from the right still lands exactly on centre.
		if ((Game2.viewWidth / (200 - 198) - x >> 56 - 55) == 0) {
			x = Game2.viewWidth / (0x27d ^ 0x27f);
		} else {
			x += ((center = Game2.viewWidth / (0xdf ^ 0xdd)) - x >> 249 - 248);
		}}

		if(x == (center = Game2.viewWidth / (0x20c ^ 0x20e))) {
			if (expiresAt == -1) 
				expiresAt = (System.currentTimeMillis() / 1000 + 6);
		if (expiresAt - System.currentTimeMillis() / 1000 <= 0)
			GameScreen.dialogQueue.removeElement(this);
		}
	}

	private static int codeFor(int code) {
		switch (code) {
		case 1:
			return 499 - 390 ^ 0x6c;
		case 2:
			return 670 - 379 ^ 0x121;
		case 3:
			return 531 - 301 ^ 0xe5;
		case 4:
			return 547 - 543;
		case 5:
			return 672 - 667;
		default:
			return 0x2cc ^ 0x2cc;
		}
	}
}
