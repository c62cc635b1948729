/*
 * Holds one displayable entry (a kind code, a layer, a numeric value and text) and paints it at a
 * given point by choosing an image lookup from the kind. A static initializer registers the class
 * and sets up the shared label table through a character-level decoder that unpacks
 * length-prefixed strings.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;

public final class DrawableItem
{
	public byte kind;

	public byte layer = 1;

	public int value;

	public String label;

	public String[] labels;

	/**
	 * Kinds 3, 4, 6 and 12 each use a different lookup for the image, and any other kind draws
	 * nothing. An exception from a lookup or a draw is caught here rather than passed to the
	 * caller.
	 */
	public final void drawItem(Graphics graphics, int x, int y)
	{
		try
		{
			switch (kind)
			{
				case 3:
					SpriteCache.drawSprite(graphics, Resources.findTileSet(value).iconId, x, y);
					break;
				case 4:
					Resources.drawSpriteA(graphics, Sprite.slots[value].image, x, y, 3);
					break;
				case 6:
					Resources.drawSpriteC(graphics, Resources.findSprite((short) value).imageData, x, y);
					break;
				case 12:
					// Kind 12 treats value as an offset into sprite ids, so value 5 draws sprite
					// 7505.
					SpriteCache.drawSprite(graphics, (short) (value + 7500), x, y);
					return;
			}
		}
		catch (Exception e)
		{
			(new StringBuffer(String.valueOf(kind))).append(decodedLabels[0]).append(value).toString();
		}

		return;
	}

	/**
	 * Returns its argument for 1 through 5 and 0 for anything else, since the default expression
	 * sums to 0. For example, caseValue(9) is 0.
	 */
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
				return -290 + 290 - 0 + 0;
		}
	}

	// Decodes the XOR-masked, length-prefixed string table into the target array
	private static void decodeLabels(String encoded, int key, String[] target, int offset)
	{
		char[] chars = encoded.toCharArray();

		for (int position = 0; position < chars.length; position++)
		{
			int mask;
			// The mask repeats every seven characters, so position 8 uses the same mask as
			// position 1.
			switch (position % 7)
			{
				case 0:
					mask = 54723;
					break;
				case 1:
					mask = 14260;
					break;
				case 2:
					mask = 37776;
					break;
				case 3:
					mask = 11413;
					break;
				case 4:
					mask = 126;
					break;
				case 5:
					mask = 8426;
					break;
				default:
					mask = 44073;
			}

			chars[position] = (char) (chars[position] ^ key ^ mask);
		}

		int position = 0;

		// Each entry is one length character followed by that many characters. Decoded
		// [2,'a','b',1,'c'] puts "ab" in target[offset] and "c" in target[offset+1], so target
		// must have room for every entry from offset on.
		for (int slot = offset; position < chars.length; slot++)
		{
			int length = chars[position++];
			target[slot] = new String(chars, position, length).intern();

			position += length;
		}
	}

	static
	{
		Static.regClass(170);
		cinitclone();
	}

	private static String[] decodedLabels;

	public static void cinitclone()
	{
		decodedLabels = new String[1];
		decodeLabels("", 31553, decodedLabels, 0);
		char[] chars = "".toCharArray();
		chars[5] = (char) (chars[5] ^ 2222);
		int mask = 0x394B << 16 | 5219;
	}

	public static void clears()
	{
	}
}
