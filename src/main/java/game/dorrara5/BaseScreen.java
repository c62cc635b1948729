/*
 * Screen base on top of SoftKeyBar that becomes active by storing itself in Game.currentScreen and
 * switching the canvas to full-screen mode. paint always draws the scratch image, but paint and
 * update pass on to the soft-key bar only while this screen is current. Static setup registers the
 * class and derives frameCount from the first bitmap font's character height.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen extends SoftKeyBar
{
	public static short fontSize;

	public static int frameCount;

	public static boolean visible;

	public void onEnter()
	{

	}

	public void show()
	{
		Game.currentScreen = this;

		Game.canvas.setFullScreenMode(true);
	}

	/**
	 * Sets this screen, not the argument, as current, the same as show.
	 */
	public void switchTo(BaseScreen screen)
	{
		Game.currentScreen = this;
		Game.canvas.setFullScreenMode(true);
	}

	public boolean handleKey(int keyCode)
	{
		return false;
	}

	public void paint(Graphics graphics)
	{
		Game.resetClip(graphics);

		// The image is anchored by its bottom-left corner (BOTTOM|LEFT) at y = screenHeight + 3.
		graphics.drawImage(Resources.scratchImage, 0, Game.screenHeight + 3, 0x20 | 0x4);

		if (Game.currentScreen == this && Game.loaded == null && !Game.hud.enabled)
		{
			super.paint(graphics);
		}
	}

	public void onExit()
	{

	}

	public void update()
	{
		if (Game.currentScreen == this)
		{
			super.update();
		}
	}


	public void onPointer(int eventType, int x, int y)
	{

	}

	private static int caseValue(int value)
	{
		switch (value)
		{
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
				return -220 + 220 - 0 + 0;
		}
	}

	static
	{
		Static.regClass(169);
		cinitclone();
	}

	public static void cinitclone()
	{
		fontSize = 17;
		int lineHeight = BitmapFont.fontVariants[0].getCharHeight();
		// frameCount is the line height plus 6, so a font with 12-pixel characters gives 18.
		frameCount = lineHeight + 6;
	}

	public static void clears()
	{
	}
}
