/*
 * Draws a fixed image above a TextEditor and passes update ticks and key presses straight to that
 * editor; the GameScene constructor argument is not kept.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageOverlay extends DrawableBase {
	private final TextEditor screen;
	private final Image icon;
	private final int offsetX;

	public ImageOverlay(GameScene loadingScreen2, TextEditor editText, Image image, int x) {
		screen = editText;
		icon = image;
		offsetX = x;
	}

	public final void update() {
		screen.tick();
	}

	public final void draw(Graphics g) {
		// Anchor 17 is HCENTER | TOP, so the image is centred on x = offsetX / 2 with its top at y
		// = 30; for example, offsetX 240 centres it at 120.
		g.drawImage(icon, offsetX / (0x37b ^ 0x379), 164 - 134, 537 - 381 ^ 0x8d);
		screen.paint(g);
	}

	public final void handleKey(int key) {
		screen.handleKey(key);
	}

	private static int selectConstant(int i) {
		switch (i) {
		case 1:
			return 422 - 421;
		case 2:
			return 543 - 53 ^ 0x1e8;
		case 3:
			return 923 - 920;
		case 4:
			return 332 - 60 ^ 0x114;
		case 5:
			return 0xeb ^ 0xee;
		default:
			return 643 - 165 ^ 0x1de;
		}
	}
}
