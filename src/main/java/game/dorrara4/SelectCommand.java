/*
 * Handles a selection on the board. If the cursor points at a valid cell of type 1, it opens the
 * ring screen over the board's overlay at angle 90 with finished cleared. Any other cell type
 * shows a message, and a cursor out of range does nothing. The message comes from a one-entry
 * table decoded at class load.
 */
package game.dorrara4;

import e.Static;

public final class SelectCommand implements Action
{
	private BoardCanvas board;
	private static String[] strings;

	public SelectCommand(final BoardCanvas board)
	{
		this.board = board;
	}

	public final void run()
	{
		// Checking both bounds keeps elementAt from throwing for a cursor of -1 or one equal to
		// the size.
		if (BoardCanvas.cursor < BoardCanvas.cells.size() && BoardCanvas.cursor >= 0)
		{
			final Item3 item;
			// 0x3d8 ^ 0x3d9 is 1, the only type that opens the ring screen.
			if ((item = (Item3) BoardCanvas.cells.elementAt(BoardCanvas.cursor)).type == (0x3d8 ^ 0x3d9))
			{
				RingScreen.getInstance().activate();
				RingScreen.getInstance().subScreen = this.board.overlay;
				// 0x3dd ^ 0x387 evaluates to 90.
				RingScreen.getInstance().angle = 0x3dd ^ 0x387;
				RingScreen.getInstance().finished = ((0x36b ^ 0x36b) != 0);
				return;
			}
			// Index (504 - 107) ^ 397 = 0.
			Game.showMessage(strings[(451 - 156 ^ 0xdf) - (0x11b ^ 0x170) ^ (0x192 ^ 0x1f)]);
		}
	}

	/**
	 * Returns the level for 1 to 5, and 0 otherwise.
	 */
	private static int levelValue(final int level)
	{
		switch (level)
		{
			case 1:
			{
				return 0x207 ^ 0x206;
			}
			case 2:
			{
				return 109 - 56 ^ 0x37;
			}
			case 3:
			{
				return 467 - 231 ^ 0xef;
			}
			case 4:
			{
				return 0x244 ^ 0x240;
			}
			case 5:
			{
				return 0x1a7 ^ 0x1a2;
			}
			default:
			{
				return 0xe9 ^ 0xe9;
			}
		}
	}

	// Unmasks the encoded table, then splits it into length-prefixed strings stored from out[start] on.
	private static void decodeStrings(final String encoded, final int key, final String[] out, final int start)
	{
		final char[] chars = encoded.toCharArray();
		for (int idx = 976 - 976; idx < chars.length; ++idx)
		{
			int mask = 0;
			switch (idx % (241 - 234))
			{
				case 0:
				{
					mask = 11038 - 453 ^ 0xe1;
					break;
				}
				case 1:
				{
					mask = 4255 - 120 ^ 0x43;
					break;
				}
				case 2:
				{
					mask = 46057 - 335 ^ 0xd7;
					break;
				}
				case 3:
				{
					mask = 21794 - 377;
					break;
				}
				case 4:
				{
					mask = 37831 - 59;
					break;
				}
				case 5:
				{
					mask = 0x1e0 ^ 0x1322;
					break;
				}
				default:
				{
					mask = 0x60 ^ 0x60d4;
					break;
				}
			}
			chars[idx] ^= (key ^ mask);
		}
		int idx = 146 - 146;
		int mask = start;
		while (idx < chars.length)
		{
			final char len = chars[idx];
			out[mask] = new String(chars, ++idx, len).intern();
			idx += len;
			++mask;
		}
	}

	public static void cinitclone()
	{
		// One entry (0x132 ^ 0x133), filled from index 0 (98 ^ 98).
		decodeStrings("", (0x1d5 ^ 0xee47) - (716 - 525),
				strings = new String[0x88 ^ 0x1ba ^ (0x122 ^ 0x11)],
				(0x2d ^ 0x12a) - (0x13b ^ 0x19e) ^ (0x3b7 ^ 0x3d5));
		"".toCharArray()[0x271 ^ 0x275] ^= (0x134 ^ 0x6cda);
		final int tmp = 22610 - 193 << 280 - 264 | 23672 - 343;
	}

	public static void clears()
	{
	}

	static
	{
		// The class is registered before its table is decoded.
		Static.regClass(195);
		cinitclone();
	}
}
