/*
 * Asks the player to confirm with Game.showConfirm, passing a prompt from the class's string table
 * and a BackToMenuAction built around this handler. The static initializer registers the class and
 * fills that table through cinitclone before any instance exists.
 */
package game.dorrara6;

import g.Static;

public final class ButtonHandler implements Action
{
	private static String[] strings;

	public final void run2()
	{
		Game.showConfirm(strings[(439 - 113 ^ 0x1ca) - (0x2ad ^ 0x221)], new BackToMenuAction(this));
	}

	private static int pickValue(final int cause)
	{
		// Cases 1 to 5 return their own number: for example, case 3 gives 554 - 96 = 458, then 458
		// ^ 0x1c9 = 3. Any other cause gives 0.
		switch(cause)
		{
			case 1:
				return 338 - 231 ^ 0x6a;
			case 2:
				return 475 - 328 ^ 0x91;
			case 3:
				return 554 - 96 ^ 0x1c9;
			case 4:
				return 0x35f ^ 0x35b;
			case 5:
				return 649 - 644;
			default:
				return 740 - 740;
		}
	}

	// XOR-decodes a packed table of length-prefixed strings into array, starting at index n
	private static void decodeStrings(final String string, final int param, final String[] array, int n)
	{
		char[] charArray = string.toCharArray();
		for (int i = 0x3ba ^ 0x3ba; i < charArray.length; ++i)
		{
			int key;
			// i % 7 picks one of seven constants, so the key repeats every seven chars, and XORing
			// with param ^ key is its own inverse.
			switch(i % (552 - 545))
			{
				case 0:
					key = 12080 - 867;
					break;
				case 1:
					key = 63798 - 309 ^ 0xe7;
					break;
				case 2:
					key = 0x132 ^ 0x2fbd;
					break;
				case 3:
					key = 0x96 ^ 0x88ef;
					break;
				case 4:
					key = 12040 - 191 ^ 0x84;
					break;
				case 5:
					key = 0x24d ^ 0xd380;
					break;
				default:
					key = 0xd7 ^ 0xcc35;
					break;
			}
			charArray[i] ^= (param ^ key);
		}
		for (int j = 979 - 979, n2 = n; j < charArray.length; ++n2)
		{
			final char c = charArray[j++];
			array[n2] = new String(charArray, j, c).intern();
			j += c;
		}
	}

	public static void cinitclone()
	{
		strings = new String[(1284 - 410 ^ 0x195) - (526 - 61 ^ 0xc9) ^ (815 - 399 ^ 0x46)];
		decodeStrings("", (13798 - 94 ^ 0x12f) - (0x38 ^ 0x130), strings, (0x3e2 ^ 0xcb) - (0xf9 ^ 0x3d0));
		"".toCharArray()[0x1bd ^ 0x1bd] ^= 13695 - 650;
		int packed = 10874 - 71 << (686 - 474 ^ 0xc4) | 0x79 ^ 0x27e1;
	}

	public static void clears()
	{
	}

	public ButtonHandler(final GameScreen3 gameScreen3)
	{
		super();
	}

	static
	{
		Static.regClass(82);
		cinitclone();
	}
}
