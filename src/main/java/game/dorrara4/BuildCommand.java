/*
 * Runs a build order for a shop item. It refuses with a message once the player's bufA holds too
 * many entries and does nothing for items with showTime set. Otherwise it adds an actor entry for
 * the item's count. Its one message is decoded into a static table when the class loads.
 */
package game.dorrara4;

import e.Static;

public final class BuildCommand implements Action
{
	private final ShopItem site;
	private static String[] strings;

	public BuildCommand(final Screen parent, final ShopItem site)
	{
		this.site = site;
	}

	public final void run()
	{
		// The limit works out to 454 ^ 458 = 12, so a list of 12 or more entries blocks the build.
		if (Game.display.player.bufA.size() >= (736 - 282 ^ 0x1ca))
		{
			// The index works out to 748 ^ 748 = 0, the table's only entry.
			Game.showMessage(strings[777 - 264 ^ 0xed ^ (1011 - 447 ^ 0xd8)]);
			return;
		}
		if (this.site.showTime)
		{
			return;
		}
		// Both trailing arguments evaluate to 0.
		Game.display.actors.addEntry(this.site.count, 877 - 429 ^ 0x1c0, 394 - 90 ^ 0x130);
	}

	/**
	 * Returns the level itself for 1 to 5, and 0 for any other value.
	 */
	private static int costValue(final int level)
	{
		switch (level)
		{
			case 1:
			{
				return 442 - 82 ^ 0x169;
			}
			case 2:
			{
				return 941 - 939;
			}
			case 3:
			{
				return 562 - 91 ^ 0x1d4;
			}
			case 4:
			{
				return 65 - 61;
			}
			case 5:
			{
				return 465 - 267 ^ 0xc3;
			}
			default:
			{
				return 455 - 6 ^ 0x1c1;
			}
		}
	}

	// Unmasks the encoded table, then splits it into length-prefixed strings stored from out[start] on.
	private static void decodeStrings(final String encoded, final int key, final String[] out, final int start)
	{
		final char[] chars = encoded.toCharArray();
		for (int idx = 676 - 246 ^ 0x1ae; idx < chars.length; ++idx)
		{
			int mask = 0;
			// Each position takes one of seven masks in turn, so position 7 reuses position 0's
			// mask.
			switch (idx % (286 - 279))
			{
				case 0:
				{
					mask = 11252 - 189 ^ 0x1b6;
					break;
				}
				case 1:
				{
					mask = 61340 - 124 ^ 0x135;
					break;
				}
				case 2:
				{
					mask = 0x276 ^ 0xbc54;
					break;
				}
				case 3:
				{
					mask = 38342 - 992;
					break;
				}
				case 4:
				{
					mask = 56714 - 342 ^ 0x108;
					break;
				}
				case 5:
				{
					mask = 23033 - 648;
					break;
				}
				default:
				{
					mask = 0x208 ^ 0x4686;
					break;
				}
			}
			chars[idx] ^= (key ^ mask);
		}
		int idx = 18 - 18;
		int mask = start;
		while (idx < chars.length)
		{
			// After unmasking, each string starts with a char holding its length, so the chars
			// {2,'a','b',1,'c'} give "ab" and then "c".
			final char len = chars[idx];
			// out needs one free slot per string, and a length that runs past the end makes the
			// String constructor throw.
			out[mask] = new String(chars, ++idx, len).intern();
			idx += len;
			++mask;
		}
	}

	public static void cinitclone()
	{
		// Java evaluates arguments left to right, so strings gets its one-element array (411 -
		// 410) before decoding fills it from index 0.
		decodeStrings("", 1225 - 492 ^ 0x32 ^ (0x3c5 ^ 0x8674),
				strings = new String[(0x2c4 ^ 0x35f) - (0xd8 ^ 0x142)],
				1083 - 173 ^ 0xa8 ^ (945 - 49 ^ 0xa6));
		"".toCharArray()[0x1ee ^ 0x1e1] ^= 0x19 ^ 0x1c82;
		final int tmp = (0x31b ^ 0x75ec) << 655 - 639 | 0x3d5 ^ 0x3f0c;
	}

	public static void clears()
	{
	}

	static
	{
		Static.regClass(194);
		cinitclone();
	}
}
