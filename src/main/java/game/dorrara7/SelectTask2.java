/*
 * Applies a menu selection to MapScreen's shared selection fields, depending on the owning menu's
 * tab and kind. Tab 1 picks focusedItem from items; tab 0 assigns one of three slots from entries;
 * other tabs change nothing. When sound is disabled, some kinds show a message instead of
 * selecting.
 */
package game.dorrara7;

import h.Static;

public final class SelectTask2 implements Action
{
	public final ShowMenuCommand owner;

	public SelectTask2(final ShowMenuCommand owner)
	{
		super();
		this.owner = owner;
	}

	public final void run3()
	{
		// The locked state is set without returning, so selection still proceeds below.
		if (Game3.menuLocked)
		{
			this.owner.owner.state = (byte) 5;
		}

		if (this.owner.owner.tab == 1)
		{
			// Only -1 is rejected below zero; an index past the last item also selects nothing.
			if ((this.owner.owner.itemIndex != -1) && (this.owner.owner.itemIndex <= MapScreen.items.size() - 1))
			{
				if ((this.owner.owner.kind == 1) && !MapScreen.soundEnabled)
				{
					Game3.showMessage(strings[0], new ClearAction5(this));
					return;
				}

				MapScreen.focusedItem = (ItemInfo5) MapScreen.items.elementAt(this.owner.owner.itemIndex);
				return;
			}
			return;
		}

		if (this.owner.owner.tab == 0)
		{
			if ((MapScreen.entries.size() > 0))
			{
				// Kinds 0, 2 and 3 always fill primarySlot.
				if ((this.owner.owner.kind == 0) || (this.owner.owner.kind == 2) || (this.owner.owner.kind == 3))
				{
					MapScreen.primarySlot = (ItemSlot) MapScreen.entries.elementAt(this.owner.owner.entryIndex);
					return;
				}

				if ((this.owner.owner.kind == 4))
				{
					// Kind 4 routes by the sprite entry's key code: primary key first, then
					// secondary; a slot matching neither is ignored.
					final ItemSlot slot = (ItemSlot) MapScreen.entries.elementAt(this.owner.owner.entryIndex);
					final UnitStats stats = GameAssets.findSpriteEntry(slot.typeId);
					if ((MapScreen.isPrimaryKey(stats.keyCode)))
					{
						MapScreen.primarySlot = slot;
						return;
					}

					if (!((MapScreen.isSecondaryKey(stats.keyCode))))
					{
						return;
					}

					MapScreen.secondarySlot = slot;
					return;
				}

				// Kind 1 and any kind above 4 reach here and need sound enabled.
				if (!(MapScreen.soundEnabled))
				{
					Game3.showMessage(strings[0], new ResumeCommand2(this));
					return;
				}

				final ItemSlot slot = (ItemSlot) MapScreen.entries.elementAt(this.owner.owner.entryIndex);
				// Type checks run tertiary, secondary, then primary, so a type matching several
				// goes to the first match; matching none changes nothing.
				if((MapScreen.isTertiaryType(slot.typeId)))
				{
					MapScreen.tertiarySlot = slot;
					return;
				}

				if (!(MapScreen.isSecondaryType(slot.typeId)))
				{
					if ((MapScreen.isPrimaryType(slot.typeId)))
					{
						MapScreen.primarySlot = slot;
					}
					return;
				}
				MapScreen.secondarySlot = slot;
				return;
			}
			return;
		}
		return;
	}

	private static int lookupShift(int value)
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

	public static void clears()
	{
	}

	private static String[] strings;

	/**
	 * Registers class 174 and fills the one-entry message table before any run3.
	 */
	static
	{
		Static.regClass(174);
		SelectTask2.cinitclone();
	}

	// XORs each char with a position-dependent mask, then splits the result into length-prefixed entries
	private static void decodeStringsA(final String encoded, int key, final String[] target, int offset)
	{
		char[] chars = encoded.toCharArray();
		for (int pos = 0; pos < chars.length; ++pos)
		{
			int mask;
			switch (pos % 7)
			{
				case 0:
					mask = 24168;
					break;
				case 1:
					mask = 40169;
					break;
				case 2:
					mask = 21433;
					break;
				case 3:
					mask = 39363;
					break;
				case 4:
					mask = 63968;
					break;
				case 5:
					mask = 23827;
					break;
				default:
					mask = 10970;
					break;
			}
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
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
		decodeStringsA("", 26309, strings, 0);
		"".toCharArray()[3] ^= 31340;
		int packed = 6598 << 16 | 5036;
	}
}
