/*
 * Opens a MapScreen dialog for the owning screen that shows the text given at construction
 * together with a fixed entry from the class's string table. The static initializer registers the
 * class and fills that table once, so run2 can index it.
 */
package game.dorrara6;

import g.Static;

public final class StringCommand implements Action
{
	private MapScreen owner;
	private final String text;
	private static String[] strings;

	public final void run2()
	{
		// The second argument is a constant: 493 - 190 = 303, and 303 ^ 0x12f = 0, so it is 0 on
		// every call.
		MapScreen.showDialog(this.owner, 493 - 190 ^ 0x12f, this.text, strings[945 - 366 ^ 0xed ^ (1189 - 252 ^ 0x107)]);
	}

	private static int pickValue(final int cause)
	{
		switch(cause)
		{
			case 1:
				return 523 - 500 ^ 0x16;
			case 2:
				return 332 - 330;
			case 3:
				return 0x1cb ^ 0x1c8;
			case 4:
				return 505 - 216 ^ 0x125;
			case 5:
				return 344 - 339;
			default:
				return 802 - 802;
		}
	}

	// XOR-decodes a packed table of length-prefixed strings into array, starting at index n
	private static void decodeStrings(final String string, final int param, final String[] array, int n)
	{
		char[] charArray = string.toCharArray();
		for (int i = 555 - 555; i < charArray.length; ++i)
		{
			int key;
			switch(i % (324 - 317))
			{
				case 0:
					key = 8751 - 414;
					break;
				case 1:
					key = 0x355 ^ 0x5410;
					break;
				case 2:
					key = 53659 - 485 ^ 0x19b;
					break;
				case 3:
					key = 0x3b2 ^ 0xfe37;
					break;
				case 4:
					key = 0x2e3 ^ 0xe26d;
					break;
				case 5:
					key = 22024 - 703;
					break;
				default:
					key = 30966 - 470;
					break;
			}
			charArray[i] ^= (param ^ key);
		}
		for (int j = 457 - 457, n2 = n; j < charArray.length; ++n2)
		{
			// The length char is read first and j is stepped past it, so new String takes exactly
			// c chars right after it.
			final char c = charArray[j++];
			array[n2] = new String(charArray, j, c).intern();
			j += c;
		}
	}

	public StringCommand(final MapScreen owner, final String text)
	{
		super();
		this.owner = owner;
		this.text = text;
	}

	public static void cinitclone()
	{
		// The table size must cover every index that run2 reads and decodeStrings writes, or an
		// ArrayIndexOutOfBoundsException follows.
		strings = new String[1127 - 652 - (0x1b5 ^ 0x6f)];
		decodeStrings("", (61530 - 281 ^ 0xc8) - (0x2f6 ^ 0x22e), strings, (0x32a ^ 0x173) - (518 - 413 ^ 0x179) ^ (638 - 280 ^ 0x2f));
		"".toCharArray()[914 - 458 ^ 0x1c1] ^= 0x8e ^ 0x21f0;
		int packed = (12062 - 384 ^ 0x129) << (0x3c6 ^ 0x3d6) | 32142 - 120;
	}

	public static void clears()
	{
	}

	static
	{
		Static.regClass(79);
		cinitclone();
	}
}
