/*
 * Abstract base for full-screen game screens. Entering or switching makes the screen
 * GameCanvas.current and turns on full-screen mode. Input updates and the inherited soft-key
 * drawing only happen while this screen is current. Static setup registers the class and derives
 * the shared line height from the first glyph font.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen extends BaseCanvas {
	public static short fontSize;
	public static int lineHeight;
	public static boolean fullScreen;

	public void onShow() {
	}

	public void onEnter() {
		GameCanvas.current = this;
		GameCanvas.canvas.setFullScreenMode(true);
	}

	/**
	 * The next screen is not used; the steps are the same as onEnter.
	 */
	public void onSwitch(final BaseScreen next) {
		GameCanvas.current = this;
		GameCanvas.canvas.setFullScreenMode(true);
	}

	public boolean canSkip(final int state) {
		return false;
	}

	public void paintSoftKeys(final Graphics g) {
		GameCanvas.paintSoftKeys(g);
		// Anchor 36 is Graphics.BOTTOM | LEFT (32 + 4), so the image's bottom-left corner sits at
		// x 0, three pixels below bottomY.
		g.drawImage(Resources.offscreenImage, 0, GameCanvas.bottomY + 3, 36);
		// A popup, a visible input box, or another current screen suppresses the inherited soft
		// keys.
		if (GameCanvas.current == this && GameCanvas.popup == null && !GameCanvas.input.visible) {
			super.paintSoftKeys(g);
		}
	}

	public void onHide() {
	}

	public void updateInput() {
		if (GameCanvas.current == this) {
			super.updateInput();
		}
	}

	public void onEvent(final int x, final int y, final int type) {
	}

	static {
		Static.regClass(169);
		cinitclone();
	}

	// Maps 1..5 to themselves, anything else to 0.
	private static int codeValue(final int a) {
		switch (a) {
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

	public static void cinitclone() {
		fontSize = (short) 17;
		// The height of the first glyph font plus 6 pixels of spacing, so that font must exist
		// when this class initializes.
		lineHeight = BitmapFont.glyphFonts[0].getHeight() + 6;
	}

	public static void clears() {
	}
}
