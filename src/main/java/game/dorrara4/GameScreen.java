/*
 * Base class for full-screen game screens. Painting always draws the frame and the back buffer,
 * but the soft keys are updated and painted only while this screen is Game.currentScreen. activate
 * and enterFrom both make it current and switch the canvas to full-screen mode. The key, pointer
 * and show/hide hooks do nothing here.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;

public abstract class GameScreen extends SoftKeyBar {
	public void update() {
		if(Game.currentScreen == this) {
			super.update();
		}
	}

	public void paint(Graphics g) {
		Game.drawFrame(g);
		// Anchor 36 is Graphics.BOTTOM | Graphics.LEFT, so the buffer's bottom-left corner sits at
		// x 0, three pixels below Game.drawY.
		g.drawImage(GameResources.bufferImage, 0, Game.drawY + 3, 36);
		// Soft keys are also hidden while a dialog is open or the loader is busy.
		if(Game.currentScreen == this && Game.activeDialog == null && !Game.loader.loading) {
			super.paint(g);
		}
	}

	public void activate() {
		Game.currentScreen = this;
		Game.canvas.setFullScreenMode(true);
	}

	public void enterFrom(GameScreen screen) {
		Game.currentScreen = this;
		Game.canvas.setFullScreenMode(true);
	}

	public boolean handleKey(int keyCode) {
		return false;
	}

	public void onPointer(int x, int y, int type) {
	}

	public void onShow() {
	}

	public void onHide() {
	}

	public static short panelInset;
	public static int panelWidth;
	public static boolean dirty;

	private static int keyFor(int value) {
		switch(value) {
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

	static {
		Static.regClass(169);
		cinitclone();
	}

	public static void cinitclone() {
		panelInset = 17;
		// panelWidth is font 0's character height plus 6.
		panelWidth = BitmapFont.fonts[0].getCharHeight() + 6;
	}

	public static void clears() {
	}
}
