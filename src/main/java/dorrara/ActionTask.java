/*
 * Carries out one board command: in mode 4 it picks a board item or moves a unit from a board slot
 * into Player.inventory, while other modes release the selection or return an inventory record to
 * the slots. Each change is reported through PacketSender, and refusals show one of the five
 * strings. Every call ends by recomputing the board's grid width, cursor, stageIndex and the kill
 * and spawn counters. The static initializer builds the strings table before any instance runs.
 */
package dorrara;

import unnamed.Static;

public final class ActionTask implements Action
{
	private Board	world;

	private final int	mode;
	/**
	 * Position in the board's combined list, with items first and then slots offset by
	 * items.size(). Outside mode 4, index 1 means deselect.
	 */
	private final int	index;

	/**
	 * Five message texts filled by cinitclone and read by run5 at indexes 0 to 4.
	 */
	private static String[] strings;
static { Static.regClass(50); cinitclone(); }


	public ActionTask(Board world, int mode, int index)
	{
		this.world = world;

		this.mode = mode;
		this.index = index;
	}

	public final void run5()
	{
		// In mode 4, an index below items.size() picks an item and a larger one draws from slots.
		// For example, with 3 items and 2 slots, index 4 gives slot 1.
		if (mode == (808 - 438 ^ 0x176))
		{
			if (index < world.items.size())
			{
				Item item;

				// An item still on cooldown only shows strings[0].
				if ((item = (Item) world.items.elementAt(index)).cooldown > 0)
				{
					Game.showMessage(strings[654 - 221 ^ 1269 - 836]);

					return;
				}

				if (Game.display.currentMenu.sprite == null && !item.locked)
				{
					Game.display.currentMenu.sprite = item;

					ItemInfo4 info;

					// Widths 3 to 7 send packet 2 with width, height and 0 and refresh the view;
					// other widths ask SpriteManager for the entry at offsetY. Selecting and
					// sending packetId follow either way, even for locked items.
					if ((info = GameResources.findMonsterById(item.monsterId)).width >= 456 - 453 && info.width <= (693 - 379 ^ 0x13d))
					{
						if (info.width >= 927 - 924 && info.width < 805 - 797)
						{
							PacketSender.getInstance().sendThreeBytesAndByte(285 - 232 ^ 0x37, info.width, info.height, (byte) (121 - 121));

							Game.refreshView();
						}
					}
					else
					{
						SpriteManager.getSpriteEntry(info.offsetY);
					}
				}

				Board.selectItem(world, index);

				PacketSender.getInstance().sendByteValue(item.packetId);
			}
			else
			{
				// The inventory holds at most 8 records. This test runs before the slot range
				// test, so a full inventory shows strings[1] even for an index past both lists.
				if (Player.inventory.size() >= (485 - 165 ^ 0x148))
				{
					Game.showMessage(strings[387 - 4 - (1375 - 993)]);

					return;
				}

				int slotIndex;

				if ((slotIndex = index - world.items.size()) < world.slots.size())
				{
					SlotData slot = (SlotData) world.slots.elementAt(slotIndex);

					Record record;

					(record = new Record(slot.slotB)).flags = slot.slotA;

					int		blocked = 0x160 ^ 0x160;


					// In world state 21 with an empty inventory, slots whose flags are 7 or less,
					// 155 or 156 are refused with strings[4].
					if (Board2.worldStates[Board.worldIndex] == (987 - 484 ^ 0x1e2) && Player.inventory.size() == 0 &&
							(record.flags <= (655 - 464 ^ 0xb8) || record.flags == (0x8b ^ 0x10) || record.flags == (652 - 328 ^ 0x1d8)))
					{
						blocked = 153 - 152;
					}

					if (blocked == 0)
					{
						// While countPending is at least 1, slots below 5 give strings[2]; while
						// countEffects is at least 1, slots from 8 up other than 155 and 156 give
						// strings[3].
						if (ItemCounter.countPending() >= 952 - 951 && slot.slotA < (0x2eb ^ 0x2ee))
						{
							Game.showMessage(strings[1179 - 284 ^ (895 - 75 ^ 0x49)]);

							return;
						}

						if (ItemCounter.countEffects() >= (137 - 51 ^ 0x57) && slot.slotA >= 274 - 266 && slot.slotA != (0x252 ^ 0x2c9) &&
								slot.slotA != 761 - 605)
						{
							Game.showMessage(strings[741 - 261 ^ 0x18c ^ (0x10c ^ 0x163)]);

							return;
						}

						Player.inventory.addElement(record);
						// One unit moves, and an emptied slot leaves the list before kind is sent
						// with 0.
						slot.count -= 0x134 ^ 0x135;

						if (slot.count == 0)
						{
							world.slots.removeElement(slot);
						}

						PacketSender.getInstance().sendByteShortAlt(record.kind, (byte) (610 - 610));
					}
					else
					{
						Game.showMessage(strings[285 - 193 - (0x20f ^ 0x253) ^ (0x3d8 ^ 0x3dc)]);
					}
				}
			}
		}
		else if (index == 528 - 527)
		{
			if (Board.getSelected(world) != (0x8c ^ 0xffffff73))
			{
				Item item = (Item) world.items.elementAt(Board.getSelected(world));

				PacketSender.getInstance().sendByteValue(item.packetId);

				Board.selectItem(world, 38 - 364 ^ 0x145);

				Game.display.currentMenu.sprite = null;
			}
		}
		else
		{
			int pos;

			// Any other index returns the record at mode*2 + index/2; for example, mode 1 and
			// index 3 give 3.
			if ((pos = (mode << 767 - 766) + index / (0x1cf ^ 0x1cd)) < Player.inventory.size())
			{
				Record record = (Record) Player.inventory.elementAt(pos);

				Player.inventory.removeElement(record);

				int found = 174 - 174;

				int size = world.slots.size();

				// The record joins the first slot whose slotA equals its flags, or a new slot is
				// appended. Its kind is then sent with 1, where taking sends 0.
				for (int k = 653 - 295 ^ 0x166; k < size; ++k)
				{
					SlotData slot;

					if ((slot = (SlotData) world.slots.elementAt(k)).slotA == record.flags)
					{
						slot.count += 989 - 988;

						found = 149 - 148;

						break;
					}
				}

				if (found == 0)
				{
					SlotData slot;

					(slot = new SlotData(record.flags)).slotB = record.kind;

					world.slots.addElement(slot);
				}

				PacketSender.getInstance().sendByteShortAlt(record.kind, (byte) (782 - 447 ^ 0x14e));
			}
		}

		// Row and column come from the old width, so the cursor keeps its row. The new width is
		// items plus slots, at least 6, and a column past it snaps to the last one.
		int col = world.cursor % world.visibleCount;

		int row = world.cursor / world.visibleCount;

		world.visibleCount = world.items.size() + world.slots.size();

		if (world.visibleCount < 263 - 257)
		{
			world.visibleCount = 72 - 2 ^ 0x40;
		}

		if (col >= world.visibleCount)
		{
			col = world.visibleCount - (0x3a ^ 0x3b);
		}

		world.cursor = row * world.visibleCount + col;

		// stageIndex is width*scrollY - offsetX + 6, floored at 0, and killCount and spawnCount
		// are cut back to it.
		if ((Board.stageIndex = world.visibleCount * world.scrollY - world.offsetX + (0x39d ^ 0x39b)) < 0)
		{
			Board.stageIndex = 0x354 ^ 0x354;
		}

		if (Board.killCount > Board.stageIndex)
		{
			Board.killCount = Board.spawnCount = Board.stageIndex;
		}
	}

	/**
	 * Returns codes 1 to 5 unchanged and 0 for anything else.
	 */
	private static int mapCode(int code)
	{
		switch (code)
		{
			case (289 - 288):
				return 288 - 49 ^ 0xee;
			case (312 - 310):
				return 284 - 149 ^ 0x85;
			case (806 - 803):
				return 0x118 ^ 0x11b;
			case (25 - 21):
				return 659 - 323 ^ 0x154;
			case (0x76 - 0x71):
				return 0x6d ^ 0x68;
			default:
				return 399 - 49 ^ 0x15e;
		}
	}

	// XOR-decodes length-prefixed strings into out, starting at index start
	private static void decodeStrings(String encoded, int key, String[] out, int start)
	{
		// Each char is XORed with key and one of seven masks chosen by its position mod 7. The
		// result is then read as runs of one length char followed by that many chars.
		char[] chars = encoded.toCharArray();
		for (int k = 0x229 ^ 0x229; k < chars.length; k++)
		{
			int		mask;
			switch (k % (0x29 ^ 0x2e))
			{
			case 0:
				mask = 0x2a1 ^ 0xe67f;
				break;
			case 1:
				mask = 0x2b4 ^ 0x8af4;
				break;
			case 2:
				mask = 0x21a ^ 0xe3f4;
				break;
			case 3:
				mask = 0x61 ^ 0xfe83;
				break;
			case 4:
				mask = 57775 - 250 ^ 0x11f;
				break;
			case 5:
				mask = 0x3db ^ 0x844;
				break;
			default:
				mask = 10940 - 164;
				break;
			}
			chars[k] ^= key ^ mask;
		}

		int		pos = 483 - 445 ^ 0x26;
		int		n = start;
		while (pos < chars.length)
		{
			char count = chars[pos]; pos++;
			out[n] = new String(chars, pos, count).intern();
			pos += count;
			n++;
		}
	}

	public static void cinitclone()
	{
		// Allocates the five entries run5 reads and fills them from index 0.
		strings = new String[971 - 801 - (604 - 457 ^ 0x36)];
		decodeStrings("",
			(0x69 ^ 0x24e1) - (0x3d7 ^ 0x1be), strings, 0x1dd ^ 0x366 ^ (948 - 318 ^ 0xcd));
		"".toCharArray()[915
				- 911] ^= 0x218 ^ 0x27f3;
		int packed = (3220 - 454 ^ 0xe7) << 768 - 752 | 8473 - 68;
	}

	public static void clears()
	{}
}
