/*
 * Carries out an order for one unit slot: checks that the slot has frames, reads a cost and an
 * amount from lookup tables, and spends the player's doneCount only when it covers the cost. With
 * a live target (state 0), the order goes to the unit's perform method, or to the sender with the
 * target's id for slot 6. Without a target, any slot but 6 sends the same packet with the player's
 * own id. The unit's notified flag limits the shortfall prompt to one showing until an order goes
 * through.
 */
package game.dorrara4;

import e.Static;

public final class OrderCommand implements Action
{
	private GameState3 unit;
	private final boolean autoTarget;
	private static String[] strings;

	public OrderCommand(final GameState3 unit, final boolean autoTarget)
	{
		this.unit = unit;
		this.autoTarget = autoTarget;
	}

	public final void run()
	{
		if (Actor.frameTable[this.unit.slot] > 0)
		{
			// (551 - 155) ^ 396 is 0, so this always turns audio off.
			Game.audio.enabled = (551 - 155 ^ 396) != 0;
			// Table columns start at slot 4 (0x349 ^ 0x34d), so slot 4 reads column 0 and a slot
			// below 4 gives a negative index.
			final byte amount = LookupTables.byteTableB[Game.display.player.formIndex][this.unit.slot
					- (0x349 ^ 0x34d)];
			final int cost;
			// If cost is greater than doneCount, the order is refused. An equal amount is enough
			// and leaves doneCount at 0.
			if ((cost = LookupTables.readScaledInt(this.unit.slot,
					Actor.frameTable[this.unit.slot])) > Game.display.player.doneCount)
			{
				if (!this.unit.notified)
				{
					Game.display.show(new NameEntry("", strings[0x10e ^ 0x2ba ^ 1041 - 93]));
					// The XOR chain evaluates to 106, so notified becomes true and later failed
					// tries stay silent. Only a paid order clears the flag again.
					this.unit.notified = (586 - 378 ^ 48 ^ 157 ^ 55 ^ 32) != 0;
				}
				return;
			}
			this.unit.notified = (0x1fa ^ 0x1fa) != 0;
			if (Game.display.target != null && Game.display.target.state == 0)
			{
				if (this.unit.slot == (336 - 328 ^ 0xe))
				{
					// The byte and short arguments both evaluate to 0. The cost is taken only
					// after the packet is sent.
					PacketSender2.getInstance().sendFourFields(Game.display.target.id,
							(byte) (253 - 129 ^ 0x7c), (byte) amount, (short) (603 - 248 ^ 0x163));
					Game.display.player.doneCount -= cost;
					return;
				}
				Game.display.player.doneCount -= cost;
				// 0x36e ^ 0xfffffc91 is -1, so the unit takes the focus when none is held or when
				// it already holds it.
				if (this.autoTarget && (Game.display.focusId == (0x36e ^ 0xfffffc91) || Game.display.focusId == this.unit.slot))
				{
					Game.display.focusId = this.unit.slot;
				}
				// The last argument is true only when this slot's byteTableC entry equals 1, since
				// the true branch's XOR chain evaluates to 185.
				this.unit.perform(Game.display.player, Game.display.target, amount,
						LookupTables.byteTableC[Game.display.player.formIndex][this.unit.slot
								- (0x306 ^ 0x302)] == 959 - 958
						? ((662 ^ 818 ^ 449 ^ 200 ^ 20) != 0)
						: 713 - 713 != 0);
				return;
			}
			else if (this.unit.slot != 438 - 432)
			{
				Game.display.player.doneCount -= cost;
				if (this.autoTarget && (Game.display.focusId == 927 - 928 || Game.display.focusId == this.unit.slot))
				{
					Game.display.focusId = this.unit.slot;
				}
				// Same packet layout as the targeted slot-6 case, but with the player's id. The
				// short evaluates to 123 ^ 59 ^ 64 = 0.
				PacketSender2.getInstance().sendFourFields(Game.display.player.id,
						(byte) (0xa9 ^ 0xa9), (byte) amount, (short) (0xfb ^ 0xfb ^ 123 ^ 59 ^ 64));
				return;
			}
			// Index 42 ^ 43 = 1.
			Game.showMessage(strings[301 - 259 ^ (189 - 59 ^ 0xa9)]);
			return;
		}
		// Index 840 - 838 = 2, shown when the slot has no frames.
		Game.showMessage(strings[(789 - 242 ^ 0x16b) - (1025 - 139 ^ 0x30)]);
	}

	/**
	 * Returns the level for 1 to 5, and 0 otherwise.
	 */
	private static int levelBonus(final int level)
	{
		switch (level)
		{
			case 1:
			{
				return 522 - 334 ^ 0xbd;
			}
			case 2:
			{
				return 0x2db ^ 0x2d9;
			}
			case 3:
			{
				return 0x162 ^ 0x161;
			}
			case 4:
			{
				return 44 - 40;
			}
			case 5:
			{
				return 0x324 ^ 0x321;
			}
			default:
			{
				return 0x19a ^ 0x19a;
			}
		}
	}

	// Unmasks the encoded table, then splits it into length-prefixed strings stored from out[start] on.
	private static void decodeStrings(final String encoded, final int key, final String[] out, final int start)
	{
		final char[] chars = encoded.toCharArray();
		for (int idx = 629 - 629; idx < chars.length; ++idx)
		{
			int mask = 0;
			switch (idx % (142 - 135))
			{
				case 0:
				{
					mask = 0x2e ^ 0x4e1b;
					break;
				}
				case 1:
				{
					mask = 37064 - 277;
					break;
				}
				case 2:
				{
					mask = 0x2a ^ 0x34ad;
					break;
				}
				case 3:
				{
					mask = 4392 - 133;
					break;
				}
				case 4:
				{
					mask = 0x262 ^ 0x30bf;
					break;
				}
				case 5:
				{
					mask = 21650 - 389 ^ 0x176;
					break;
				}
				default:
				{
					mask = 17473 - 486 ^ 8;
					break;
				}
			}
			chars[idx] ^= (key ^ mask);
		}
		int idx = 0x20 ^ 0x20;
		int mask = start;
		while (idx < chars.length)
		{
			final char len = chars[idx];
			out[mask] = new String(chars, ++idx, (int) len).intern();
			idx += len;
			++mask;
		}
	}

	public static void cinitclone()
	{
		// The table holds three strings (838 ^ 837), filled from index 0 (141 ^ 141), which
		// matches indices 0 to 2 read by run.
		decodeStrings("", 0x237 ^ 0x365 ^ 9478 - 552,
				strings = new String[1390 - 552 ^ (795 - 218 ^ 0x104)],
				(1099 - 82 ^ 0x19d) - (0xc ^ 0x1db) ^ 231 - 90);
		"".toCharArray()[382 - 321 ^ 0x30] ^= 23129 - 851;
		final int tmp = (28106 - 65 ^ 0x160) << (0xdc ^ 0xcc) | 32477 - 278 ^ 0x33;
	}

	public static void clears()
	{
	}

	static
	{
		Static.regClass(193);
		cinitclone();
	}
}
