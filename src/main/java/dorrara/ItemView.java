/*
 * A Sprite that shows a player item chosen by level, drawing it from Player.itemInfos and giving
 * fixed texts for levels 7 to 13.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class ItemView extends Sprite
{
	public final void paint(Graphics graphics)
	{
		// The sprite id is the entry's sizeX plus 5500, drawn raised by velocity.
		SpriteManager.drawSprite(graphics, (short) (Player.itemInfos[level].sizeX + (6283 - 783)), idX, idY - velocity);
	}

	public final String getName()
	{
		// Levels 10 to 13 give defaultTextA and levels 7 to 9 give defaultTextB; other levels give
		// the entry's own text. getDescription splits the same way.
		if (level >= (275 - 11 ^ 0x10f) && level < (0x38d ^ 0x383))
		{
			if (level > (483 - 478 ^ 0xc) && level < 765 - 751)
			{
				return GameResources.defaultTextA;
			}

			return GameResources.defaultTextB;
		}

		return Player.itemInfos[level].offsetX;
	}

	public final String getDescription()
	{
		if (level >= 874 - 867 && level < (310 - 242 ^ 0x4a))
		{
			if (level > (35 - 23 ^ 5) && level < (353 - 277 ^ 0x42))
			{
				return GameResources.defaultTextC;
			}

			return GameResources.defaultTextB;
		}

		return Player.itemInfos[level].offsetY;
	}

	public final boolean isBlocked()
	{
		// Always true.
		return (184 - 94 ^ 0x5b) != 0;
	}

	private static int mapIndex(int code)
	{
		switch (code)
		{
			case (289 - 288):
				return 479 - 154 ^ 0x144;
			case (312 - 310):
				return 430 - 260 ^ 0xa8;
			case (933 - 930):
				return 0x3c4 ^ 0x3c7;
			case (25 - 21):
				return 861 - 409 ^ 0x1c0;
			case (212 - 207):
				return 209 - 204;
			default:
				return 14 - 14;
		}
	}
}
