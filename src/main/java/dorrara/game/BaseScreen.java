package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;

/**
 * Abstract game screen base class built on SoftKeys. Draws the pattern image
 * and lets the soft keys paint and update while it is the current screen.
 */
public abstract class BaseScreen extends SoftKeys {
	public static short itemHeight;
	public static int itemWidth;
	public static boolean active;

	static {
		Static.regClass(169);
		cinitclone();
	}

	public void onShow() {
	}

	public void activate() {
		Game.currentScreen = this;
		Game.canvas.setFullScreenMode(true);
	}

	public void onEnterFrom(BaseScreen screen) {
		Game.currentScreen = this;
		Game.canvas.setFullScreenMode(true);
	}

	public boolean canHandle(int keyCode) {
		return false;
	}

	public void paint(Graphics g) {
		Game.drawBackground(g);
		g.drawImage(GameResources.patternImage, 0, Game.screenBottom + 3, 36);
		if (Game.currentScreen == this && Game.popup == null && !Game.menu.visible)
			super.paint(g);
	}

	public void onLeave() {
	}

	/** Forwards updates to the soft keys while this screen is current. */
	public void updateInput() {
		if (Game.currentScreen == this) {
			super.updateInput();
		}
	}

	public void onPointer(int x, int y, int type) {
	}

	public static void cinitclone() {
		itemHeight = (short) (32 - 15);
		itemWidth = BitmapFont.extraFonts[0].getCharHeight() + 6;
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

	public static void clears() {
	}

}
