/*
 * Handles one selection on a shop-and-inventory screen, then rebuilds that screen's layout. The
 * kind and id fixed at construction pick the branch in run(): kind 4 selects an owned item or
 * moves a shop record into the shared WalkingCharacter.loadQueue, id 1 clears the selection, and
 * any other pair takes a queued slot back to the shop list. Moves are reported through
 * PacketSender2.
 */
package game.dorrara4;

import e.Static;

public final class InventoryMoveTask implements Action
{
	private Screen screen;
	private final int kind;
	private final int id;

	public InventoryMoveTask(Screen screen, int kind, int id)
	{
		this.screen = screen;
		this.kind = kind;
		this.id = id;
	}

	public final void run()
	{
		// With kind 4, id indexes one combined list with owned items first and shop records after
		// them, so with 3 owned items id 5 means shop record 2.
		if(kind == 4)
		{
			if(id < screen.ownItems.size())
			{
				ShopItem shopItem = (ShopItem)screen.ownItems.elementAt(id);
				if(shopItem.timer > 0)
				{
					Game.showMessage(stringTable[0]);
					return;
				}
				// Only the first pick becomes the menu's pending item; a template width of 3 to 7
				// sends width and height in a four-byte packet and refreshes the display, and any
				// other width looks up a sprite entry by maxLevel.
				if(Game.display.currentMenu.pendingItem == null && !shopItem.showTime)
				{
					Game.display.currentMenu.pendingItem = shopItem;
					ItemData2 itemData2 = GameResources.findTileSetById(shopItem.templateId);
					if(itemData2.width >= 3 && itemData2.width <= 7)
					{
						if(itemData2.width >= 3 && itemData2.width < 8)
						{
							PacketSender2.getInstance().sendFourBytes(2, itemData2.width, itemData2.height, (byte)0);
							Game.refreshDisplay();
						}
					} else
					{
						SpriteStore.getEntry(itemData2.maxLevel);
					}
				}
				Screen.setCursor(screen, id);
				PacketSender2.getInstance().sendInt(shopItem.count);
			} else
			{
				if(WalkingCharacter.loadQueue.size() >= 8)
				{
					Game.showMessage(stringTable[1]);
					return;
				}
				int i = id - screen.ownItems.size();
				if(i < screen.shopItems.size())
				{
					ItemRecord shopItem1 = (ItemRecord)screen.shopItems.elementAt(i);
					Slot slot = new Slot(shopItem1.variant);
					slot.level = shopItem1.typeId;
					boolean flag = false;
					// In world mode 21, while the queue is empty, a slot of level 7 or lower, or
					// 155 or 156, is refused with message 4 and not queued.
					if(GameState.worldModes[Screen.worldIndex] == 21 && WalkingCharacter.loadQueue.size() == 0 && (slot.level <= 7 || slot.level == 155 || slot.level == 156))
						flag = true;
					if(!flag)
					{
						if(Actor.countLow() >= 1 && shopItem1.typeId < 5)
						{
							Game.showMessage(stringTable[2]);
							return;
						}
						if(Actor.countFlagged() >= 1 && (shopItem1.typeId >= 8 && shopItem1.typeId != 155 && shopItem1.typeId != 156))
						{
							Game.showMessage(stringTable[3]);
							return;
						}
						WalkingCharacter.loadQueue.addElement(slot);
						// Each move takes one unit from the shop record, and the record is dropped
						// when its count reaches zero, e.g. a count of 1 becomes 0 and the record
						// is removed.
						shopItem1.count--;
						if(shopItem1.count == 0)
							screen.shopItems.removeElement(shopItem1);
						PacketSender2.getInstance().sendShortByteFlush(slot.kind, (byte)0);
					} else
					{
						Game.showMessage(stringTable[4]);
					}
				}
			}
		} else
		if(id == 1)
		{
			if(Screen.selectedIndex(screen) != -1)
			{
				ShopItem shopItem = (ShopItem)screen.ownItems.elementAt(Screen.selectedIndex(screen));
				PacketSender2.getInstance().sendInt(shopItem.count);
				Screen.setCursor(screen, -1);
				Game.display.currentMenu.pendingItem = null;
			}
		} else
		{
			// Each kind covers two queue cells, so kind 1 with id 3 reads cell 1*2 + 3/2 = 3.
			int i2 = kind * 2 + id / 2;
			if(i2 < WalkingCharacter.loadQueue.size())
			{
				Slot slot1 = (Slot)WalkingCharacter.loadQueue.elementAt(i2);
				WalkingCharacter.loadQueue.removeElement(slot1);
				boolean flag1 = false;
				int j = screen.shopItems.size();
				// A returned slot is added to the first shop record with the same type id, or
				// becomes a new record carrying its kind as variant; the packet's last byte is 1
				// for a return and 0 for a move in.
				for(int j1 = 0; j1 < j; j1++)
				{
					ItemRecord itemRecord = (ItemRecord)screen.shopItems.elementAt(j1);
					if(itemRecord.typeId == slot1.level)
					{
						itemRecord.count++;
						flag1 = true;
						break;
					}
				}

				if(!flag1)
				{
					int k1 = slot1.level;
					ItemRecord itemRecord1 = new ItemRecord(k1);
					itemRecord1.variant = slot1.kind;
					screen.shopItems.addElement(itemRecord1);
				}
				PacketSender2.getInstance().sendShortByteFlush(slot1.kind, (byte)1);
			}
		}
		// The cursor is split by the old entry count and rebuilt with the new one, at least 6,
		// with the column clamped; cursor 14 with 6 entries is column 2, row 2, and becomes 2 +
		// 2*8 = 18 with 8 entries.
		int col = screen.cursor % screen.entryCount;
		int row = screen.cursor / screen.entryCount;
		screen.entryCount = screen.ownItems.size() + screen.shopItems.size();
		if(screen.entryCount < 6)
			screen.entryCount = 6;
		if(col >= screen.entryCount)
			col = screen.entryCount - 1;
		screen.cursor = col + row * screen.entryCount;
		Screen.stageIndex = screen.entryCount * screen.columns - screen.offsetX + 6;
		if(Screen.stageIndex < 0)
			Screen.stageIndex = 0;
		if(Screen.killCount > Screen.stageIndex)
			Screen.killCount = Screen.spawnCount = Screen.stageIndex;
	}

	private static int decodeKind(int raw)
	{
		switch(raw)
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

	// Unmasks the packed text and splits it into length-prefixed entries
	private static void decodeStrings(String s, int key, String arr[],
			int offset)
	{
		char cArr[] = s.toCharArray();
		for(int i = 0; i < cArr.length; i++)
		{
			int mask;
			switch(i % 7)
			{
			case 0:
				mask = 0xe4de;
				break;

			case 1:
				mask = 0x8840;
				break;

			case 2:
				mask = 0xe1ee;
				break;

			case 3:
				mask = 0xfee2;
				break;

			case 4:
				mask = 0xe1aa;
				break;

			case 5:
				mask = 0xb9f;
				break;

			default:
				mask = 0x2a18;
				break;
			}
			cArr[i] ^= key ^ mask;
		}
		int i = 0;
		int j = offset;
		while(i < cArr.length)
		{
			// After unmasking, each entry is a length char followed by that many chars, and
			// entries are interned into arr one by one from offset.
			char k = cArr[i];
			i++;
			arr[j] = new String(cArr, i, k).intern();
			i += k;
			j++;
		}

	}

	public static void cinitclone()
	{
		stringTable = new String[5];
		decodeStrings("", 0x221f, stringTable, 0);
		"".toCharArray()[4] ^= 0x25eb;
		int packed = 0xa29 << 16 | 8405;
	}

	public static void clears()
	{
	}

	static 
	{
		Static.regClass(50);
		cinitclone();
	}

	private static String stringTable[];
}
