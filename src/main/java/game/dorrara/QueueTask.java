/*
 * Moves one unit of an item template into a screen's chosen list. It checks a slot limit, draws
 * down the source entry's count, then merges the unit into a chosen item of the same type id or
 * appends a new one. The screen's items and chosen vectors are changed in place.
 */
package game.dorrara;

import b.Static;

public final class QueueTask implements Action
{
	private Screen queue;

	private final ItemTemplate entry;

	private static String[] tableStrings;

	static
	{
		Static.regClass(245);
		cinitclone();
	}

	public QueueTask(final Screen screen, final ItemTemplate entry)
	{
		this.queue = screen;
		this.entry = entry;
	}

	public final void perform()
	{
		// The draw-down runs only while fewer than six items are chosen; at six or more, only the
		// merge below runs.
		if (this.queue.chosen.size() < 6)
		{
			// A non-negative checkSlots(false) result blocks the move: a decoded message is shown
			// and nothing is changed.
			if (this.queue.checkSlots(false) >= 0)
			{
				Game.showMessage(QueueTask.tableStrings[0]);
				return;
			}
			// Example: an entry with count 1 drops to 0 and is taken out of the screen's items.
			--this.entry.count;
			if (this.entry.count <= 0)
			{
				this.queue.items.removeElement(this.entry);
			}
			final ItemTemplate copy;
			(copy = new ItemTemplate(this.entry.subId)).typeId = this.entry.typeId;
			this.queue.chosen.addElement(copy);
		}
		int i = 0;
		// Read after the copy was added, so the search sees it; if no earlier item shares the type
		// id, the copy itself gets the increment.
		final int size = this.queue.chosen.size();
		int n = 0;
		while (n < size)
		{
			final ItemTemplate item;
			if ((item = (ItemTemplate) this.queue.chosen.elementAt(n)).typeId == this.entry.typeId)
			{
				item.count += 1;
				i = 1;
				break;
			}
			++n;
		}
		int n2 = 0;
		while (n2 < size)
		{
			final ItemTemplate item;
			if ((item = (ItemTemplate) this.queue.chosen.elementAt(n2)).count == 0)
			{
				this.queue.chosen.removeElement(item);
			}
			++n2;
		}
		// Reached only when the draw-down block was skipped, since otherwise the added copy always
		// matches.
		if (i == 0)
		{
			final ItemTemplate added = new ItemTemplate(this.entry.typeId);
			ItemTemplate.copyInto(this.entry, added);
			added.count = 1;
			this.queue.chosen.addElement(added);
		}
	}

	private static int lookupLimit(final int code)
	{
		switch (code)
		{
		case 1:
		{
			return 1;
		}
		case 2:
		{
			return 2;
		}
		case 3:
		{
			return 3;
		}
		case 4:
		{
			return 4;
		}
		case 5:
		{
			return 5;
		}
		default:
		{
			return 0;
		}
		}
	}

	// Unmasks a packed string and splits it into length-prefixed entries
	private static void decodeStringTable(final String encoded, final int key, final String[] table, final int start)
	{
		// Each char is XORed with key ^ mask, the mask picked by position mod 7; the result is
		// read as entries, each led by one char giving its length.
		final char[] charArray = encoded.toCharArray();
		for (int i = 0; i < charArray.length; ++i)
		{
			int mask;
			switch (i % 7)
			{
			case 0:
			{
				mask = 14521;
				break;
			}
			case 1:
			{
				mask = 38382;
				break;
			}
			case 2:
			{
				mask = 19444;
				break;
			}
			case 3:
			{
				mask = 28159;
				break;
			}
			case 4:
			{
				mask = 42601;
				break;
			}
			case 5:
			{
				mask = 8524;
				break;
			}
			default:
			{
				mask = 36928;
				break;
			}
			}
			charArray[i] ^= (key ^ mask);
		}
		int pos = 0;
		int slot = start;
		while (pos < charArray.length)
		{
			final char c = charArray[pos++];
			table[slot] = new String(charArray, pos, c).intern();
			pos += c;
			++slot;
		}
	}

	public static void cinitclone()
	{
		tableStrings = new String[1];
		decodeStringTable("", 9051, tableStrings, 0);
		"".toCharArray()[13] ^= 17571;
		int i = 0x6a31 << 16 | 0x492c;
	}

	public static void clears()
	{
	}
}
