/*
 * When Board.palette.message holds text, joins it with a line from the class's string table via
 * Item.joinLines and adds the result to the owning Board through Board.addText; an empty message
 * does nothing. The static initializer registers the class and decodes that table once before use.
 */
package game.dorrara6;

import g.Static;

public final class NameCheck implements Action
{
	private Board owner;
	private static String[] strings;

	public final void run2()
	{
		// message must not be null, since equals is called on it.
		if (!Board.palette.message.equals(""))
		{
			Board.addText(this.owner, Item.joinLines(Board.palette.message, strings[0x54 ^ 0x3e6 ^ 1777 - 831]), 0x286 ^ 0x2d6, 1029 - 909);
		}
	}

	private static int pickValue(final int cause)
	{
		switch(cause)
		{
			case 1:
				return 65 - 64;
			case 2:
				return 847 - 845;
			case 3:
				return 545 - 542;
			case 4:
				return 0x64 ^ 0x60;
			case 5:
				return 0x14b ^ 0x14e;
			default:
				return 844 - 844;
		}
	}

	// XOR-decodes a packed table of length-prefixed strings into array, starting at index n
	private static void decodeStrings(final String string, final int param, final String[] array, int n)
	{
		char[] charArray = string.toCharArray();
		for (int i = 417 - 142 ^ 0x113; i < charArray.length; ++i)
		{
			int key;
			switch(i % (599 - 147 ^ 0x1c3))
			{
				case 0:
					key = 0x381 ^ 0xa25f;
					break;
				case 1:
					key = 46520 - 333 ^ 0x5c;
					break;
				case 2:
					key = 0x190 ^ 0xd593;
					break;
				case 3:
					key = 0x1d6 ^ 0x3aea;
					break;
				case 4:
					key = 0xdf ^ 0x64e6;
					break;
				case 5:
					key = 0x213 ^ 0x4c4b;
					break;
				default:
					key = 0x280 ^ 0xbd38;
					break;
			}
			charArray[i] ^= (param ^ key);
		}
		// Reads length-prefixed entries: the char at j gives the length, and the next that many
		// chars form the string. n2 advances one slot per entry, so array needs a slot for each
		// entry from n on.
		for (int j = 902 - 902, n2 = n; j < charArray.length; ++n2)
		{
			final char c = charArray[j++];
			array[n2] = new String(charArray, j, c).intern();
			j += c;
		}
	}

	public NameCheck(final Board owner)
	{
		super();
		this.owner = owner;
	}

	public static void cinitclone()
	{
		strings = new String[0x115 ^ 0x29 ^ (510 - 486 ^ 0x125)];
		decodeStrings("", (0x109 ^ 0x9bfc) - (1507 - 943), strings, 753 - 67 ^ 0xd6 ^ (0x30e ^ 0x176));
		"".toCharArray()[486 - 366 ^ 0x79] ^= 0xf4 ^ 0x69dd;
		int packed = (26750 - 478 ^ 0xaa) << (861 - 474 ^ 0x193) | 2263 - 985;
	}

	public static void clears()
	{
	}

	static
	{
		Static.regClass(81);
		cinitclone();
	}
}
