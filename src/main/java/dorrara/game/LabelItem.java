package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;

/**
 * Moving entity that draws a sprite and supplies a text, both chosen by its facing value from the
 * static tables names and data, which initTables builds when the class loads.
 */
public final class LabelItem extends MovingEntity
{
	public static String[] names;
	public static byte[] data;

	static
	{
		Static.regClass(17);
		initTables();
	}

	public static void initTables()
	{
		String[] s = new String[0x0361 ^ 0x0360];
		s[0xbf5 ^ 0xbf5] = "";
		names = s;
		data = new byte[1];
	}

	public final void draw(Graphics graphics)
	{
		// Sprite id is data[facing] plus 8000, drawn at idX and at idY raised by speed; facing
		// must index data, which here holds only slot 0.
		SpriteCache.drawSprite(graphics, (short) (data[facing] + 8000), idX, idY - speed);
	}

	public final String getText()
	{
		return names[facing];
	}

	public final boolean canMove()
	{
		// The XOR gives 1, so this always returns true.
		return (0x056f ^ 0x056e) != 0;
	}

	private static int selectValue(int value)
	{
		switch (value)
		{
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		default: return 0;
		}
	}

	public static void clearAll()
	{
	}
}
