/*
 * Action that sends an integer block holding the target item's price and the stored index to the
 * server, then shows a fixed alert; its text table is filled once when the class initialises.
 */
package game.dorrara7;

import h.Static;

public final class ApplyAction implements Action
{
	private final int index;

	private final ItemInfo5 target;

	private static String[] strings;

	static
	{
		// The static block fills strings before any instance exists, so run3 can always read
		// strings[0].
		Static.regClass(176);
		ApplyAction.cinitclone();
	}

	/**
	 * The action argument is not kept; only target and index are stored.
	 */
	public ApplyAction(final BuyUnitAction action, final ItemInfo5 target, final int index)
	{
		super();
		this.target = target;
		this.index = index;
	}

	public final void run3()
	{
		ServerSender.getInstance().sendIntsBlock(0, this.target.price, this.index, 0);

		Game3.showAlert(ApplyAction.strings[0]);
	}

	/**
	 * Returns 1 to 5 unchanged and 0 for anything else, such as 6 or -1.
	 */
	private static int lookupTimeout(int value)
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
				return 0;
		}
	}

	// XORs each char with a position-dependent mask, then splits the result into length-prefixed entries
	private static void decodeStrings(final String encoded, int key, final String[] target, int offset)
	{
		char[] chars = encoded.toCharArray();
		for (int pos = 0; pos < chars.length; ++pos)
		{
			int mask;
			switch (pos % 7)
			{
				case 0:
					mask = 22970;
					break;
				case 1:
					mask = 36937;
					break;
				case 2:
					mask = 5578;
					break;
				case 3:
					mask = 51474;
					break;
				case 4:
					mask = 55528;
					break;
				case 5:
					mask = 10459;
					break;
				default:
					mask = 35591;
					break;
			}
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		// Entries are written from offset upward, one per length-prefixed run.
		int index = offset;
		while (pos < chars.length)
		{
			char length = chars[pos++];
			target[index] = new String(chars, pos, length).intern();
			pos += length;
			++index;
		}
	}

	public static void cinitclone()
	{
		strings = new String[1];
		decodeStrings("", 63971, strings, 0);
		"".toCharArray()[19] ^= 29732;
		int packed = 632 << 16 | 28042;
	}

	public static void clears()
	{
	}
}
