package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen extends MenuBar
{
	public static short menuOffset;

	public static int fontHeight;

	public static boolean visible;

	public void onEnter()
	{

	}

	public void show()
	{
		Game2.currentScreen = this;

		Game2.canvas.setFullScreenMode(true);
	}

	public void showScreen(BaseScreen screen)
	{
		Game2.currentScreen = this;
		Game2.canvas.setFullScreenMode(true);
	}

	public boolean handleKey(int keyCode)
	{
		return false;
	}

	public void paint(Graphics graphics)
	{
		Game2.drawBackground(graphics);

		graphics.drawImage(Resources.headerBarImage, 0, Game2.screenTop + 3, 0x20 | 0x4);

		if (Game2.currentScreen == this && Game2.popup == null && !Game2.overlay.visible)
		{
			super.paint(graphics);
		}
	}

	public void hide()
	{

	}

	public void update()
	{
		if (Game2.currentScreen == this)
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
		menuOffset = 17;
		int lineHeight = TextRenderer.mainFonts[0].getLineHeight();
		fontHeight = lineHeight + 6;
	}

	public static void clears()
	{
	}
}
