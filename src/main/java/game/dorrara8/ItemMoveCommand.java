/*
 * Carries out one inventory move on a GameScreen3 whose index addresses a combined list, with
 * items first and then stacks. With action 4 it either uses an item (a packet per item type, then
 * selection and bonus packets) or moves one unit of a stack into the shared MapWalker.listeners.
 * With another action and index 1 it releases the selected item; otherwise it moves a listener
 * slot back into stackList. Every path then rebuilds the grid width, cursor and scroll limits from
 * the new list sizes. Messages come from stringTable, which the static initializer fills before
 * run4 can run.
 */
package game.dorrara8;

import j.Static;

public final class ItemMoveCommand implements Action {
	private GameScreen3 gameState;
	/**
	 * Picks the branch in run4: 4 places from the combined list, 1 together with index 1 releases
	 * the selection, anything else takes a slot back.
	 */
	private final int action;
	/**
	 * With action 4, entries below itemList.size() are items and the rest are stacks; on the
	 * take-back path it only feeds the slot arithmetic.
	 */
	private final int index;

	private static String[] stringTable;

	static {
		Static.regClass(50);
		cinitclone();
	}

	public ItemMoveCommand(GameScreen3 gameState, int action, int index) {
		this.gameState = gameState;
		this.action = action;
		this.index = index;
	}

	public final void run4() {
		if (action == (808 - 438 ^ 0x176)) {
			if (index < gameState.itemList.size()) {
				GameItem item;
				// An item whose duration is still positive shows message 0 and sends nothing.
				if ((item = ((GameItem) gameState.itemList.elementAt(index))).duration > 0) {
					GameCanvas.showMessage(stringTable[654 - 221 ^ 1269 - 836]);
					return;
				}
				// usingItem is claimed only when no item is held and the item is not showTime;
				// otherwise the code goes straight to selection and the bonus packet.
				if ((GameCanvas.display.currentMenu.usingItem == null) && !item.showTime) {
					GameCanvas.display.currentMenu.usingItem = item;
					ItemInfo4 info;
					// Types 3 through 7 send opcode 2 with type, value and a zero byte, then
					// redraw; any other type only loads the sprite at offsetY.
					if ((info = GameAssets.findSpriteByMark(item.templateId)).type >= 456 - 453 && info.type <= (693 - 379 ^ 0x13d)) {
						if (info.type >= 927 - 924 && info.type < 805 - 797) {
							PacketSender.getInstance().sendFourBytes(285 - 232 ^ 0x37, info.type, info.value, (byte) (121 - 121));
							GameCanvas.refresh();
						}
					} else {
						SpriteCache.loadSprite(info.offsetY);
					}
				}

				// Selection and the bonus packet happen whether or not usingItem was claimed
				// above.
				GameScreen3.setSelectedItem(this.gameState, this.index);
				PacketSender.getInstance().sendInt(item.bonus);
			} else {
				// At most 8 slots may be placed; the ninth shows message 1.
				if (MapWalker.listeners.size() >= (485 - 165 ^ 0x148)) {
					GameCanvas.showMessage(stringTable[387 - 4 - (1375 - 993)]);
					return;
				}

				int stackIndex;
				// For example, with 3 items, index 5 gives stack 2; an index past both lists does
				// nothing.
				if ((stackIndex = this.index - this.gameState.itemList.size()) < this.gameState.stackList.size()) {
					RecordEntry stack = (RecordEntry) gameState.stackList.elementAt(stackIndex);
					SlotData slot = new SlotData(stack.subId);
					slot.flags = stack.typeId;
					int blocked = 0x160 ^ 0x160;
					// Blocked only on map type 21 with no slots placed and flags of 7 or less, 155
					// or 156; blocked moves show message 4.
					if ((Board.mapTypes[GameScreen3.worldIndex] == (987 - 484 ^ 0x1e2)) && (MapWalker.listeners.size() == 0)
							&& ((slot.flags <= (655 - 464 ^ 0xb8)) || ((slot.flags == (0x8a + 1 ^ 0x10)) || (slot.flags == (652 - 328 ^ 0x1d8))))) {
						blocked = 153 - 152;
					}

					if (blocked == 0) {
						// Message 2 when countBelowThreshold is at least 1 and typeId is below 5.
						if (((SpriteActor.countBelowThreshold() >= (952 - 951 ^ 0)) && (stack.typeId < (0x2eb ^ 0x2ee)))) {
							GameCanvas.showMessage(stringTable[1179 - 284 ^ (895 - 75 ^ 0x49)]);
							return;
						}
						// Message 3 when any visible effect exists and typeId is 8 or more, except
						// 155 and 156.
						if (((SpriteActor.countVisibleEffects() >= (137 - 51 ^ 0x57)) && (stack.typeId >= 274 - 266))
								&& (stack.typeId != (0x252 ^ 0x2c9)) && (stack.typeId != (761 - 605))) {
							GameCanvas.showMessage(stringTable[741 - 261 ^ 0x18c ^ (0x10c ^ 0x163)]);
							return;
						}

						MapWalker.listeners.addElement(slot);
						// One unit moves per call; the entry leaves stackList at zero, so listed
						// stacks keep positive counts.
						stack.count -= 0x134 ^ 0x135;
						if (stack.count == 0) {
							this.gameState.stackList.removeElement(stack);
						}

						// The trailing byte is 0 when placing and 1 on the take-back path.
						PacketSender.getInstance().sendShortAndByte(slot.code, (byte) (610 - 610));
					} else {
						GameCanvas.showMessage(
							stringTable[285 - 193 - (0x20f ^ 0x253) ^ (0x3d8 ^ 0x3dc)]);
					}
				}
			}
		} else if (this.index == 528 - 527) {
			// -1 means no selection; resetting to -1 and clearing usingItem lets the action-4
			// branch claim a new item.
			if (GameScreen3.getSelectedItem(this.gameState) != (0x8c ^ 0xffffff73)) {
				GameItem selected = (GameItem) gameState.itemList
						.elementAt(GameScreen3.getSelectedItem(this.gameState));
				PacketSender.getInstance().sendInt(selected.bonus);
				GameScreen3.setSelectedItem(this.gameState, 38 - 364 ^ 0x145);
				GameCanvas.display.currentMenu.usingItem = null;
			}
		} else {
			int slotIndex;
			// Slot number is action*2 + index/2; for example action 1, index 3 gives slot 3.
			if ((slotIndex = (this.action << 767 - 766) + this.index / (0x1cf ^ 0x1cd)) < MapWalker.listeners.size()) {
				SlotData slot = (SlotData) MapWalker.listeners.elementAt(slotIndex);
				MapWalker.listeners.removeElement(slot);
				int found = 174 - 174, size = this.gameState.stackList.size();

				// The returned slot merges into the first stack with the same typeId; with no
				// match a new RecordEntry is added with subId set to the slot code.
				for (int i = 653 - 295 ^ 0x166; i < size; i++) {
					RecordEntry stack;
					if ((stack = (RecordEntry) gameState.stackList.elementAt(i)).typeId == slot.flags) {
						stack.count += 989 - 988;
						found = 89 - 88;
						break;
					}
				}

				if (found == 0) {
					RecordEntry stack = new RecordEntry(slot.flags);
					stack.subId = slot.code;
					this.gameState.stackList.addElement(stack);
				}

				PacketSender.getInstance().sendShortAndByte(slot.code, (byte) (782 - 447 ^ 0x14e));
			}
		}

		// Recompute the grid layout and clamp the scroll range.
		int column = this.gameState.cursor % this.gameState.columns;
		// Column and row use the old width so the cursor keeps its column; cursor 8 in 6 columns
		// is column 2 row 1 and becomes 9 if the width grows to 7.
		int row = this.gameState.cursor / this.gameState.columns;
		this.gameState.columns = this.gameState.itemList.size() + this.gameState.stackList.size();
		// The grid never gets fewer than 6 columns.
		if (this.gameState.columns < 263 - 257) {
			this.gameState.columns = 72 - 2 ^ 0x40;
		}

		if (column >= this.gameState.columns) {
			// If the grid shrank, the cursor moves to its last column.
			column = this.gameState.columns - (0x3a ^ 0x3b);
		}

		this.gameState.cursor = row * this.gameState.columns + column;
		// maxScroll is columns*cellWidth - viewWidth + 6, floored at 0.
		if ((GameScreen3.maxScroll = this.gameState.columns * this.gameState.cellWidth - this.gameState.viewWidth
				+ (0x39d ^ 0x39b)) < 0) {
			GameScreen3.maxScroll = 0x354 ^ 0x354;
		}

		// Both scroll positions are pulled back to the new limit together.
		if (GameScreen3.killCount > GameScreen3.maxScroll) {
			GameScreen3.killCount = GameScreen3.spawnCount = GameScreen3.maxScroll;
		}

	}

	private static int codeFor(int index) {
		switch (index) {
		case 1:
			return 288 - 49 ^ 0xee;
		case 2:
			return 284 - 149 ^ 0x85;
		case 3:
			return 0x118 ^ 0x11b;
		case 4:
			return 659 - 323 ^ 0x154;
		case 5:
			return 0x6d ^ 0x68;
		default:
			return 399 - 49 ^ 0x15e;
		}
	}

	/**
	 * XORs each char with secret and a mask chosen by position mod 7, then reads length-prefixed
	 * runs (one length char, then that many chars), interning each into out from start onward.
	 */
	private static void decodeStrings(String src, int secret, String[] out,
			int start) {
		char[] chars = src.toCharArray();
		for (int i = 0x229 ^ 0x229; i < chars.length; i++) {
			int mask;
			switch (i % (0x29 ^ 0x2e)) {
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
			chars[i] ^= secret ^ mask;
		}

		int pos = 54 - 16 ^ 0x26;
		int count = start;
		while (pos < chars.length) {
			char len = chars[pos++];
			out[count] = new String(chars, pos, len).intern();
			pos += len;
			count++;
		}
	}

	public static void cinitclone() {
		// Five entries, matching the message indices 0 to 4 used in run4.
		stringTable = new String[971 - 801 - (604 - 457 ^ 0x36)];
		decodeStrings("", (0x69 ^ 0x24e1) - (0x3d7 ^ 0x1be), stringTable, 0x1dd ^ 0x366 ^ (948 - 318 ^ 0xcd));
		"".toCharArray()[915 - 911] ^= 0x218 ^ 0x27f3;
		int i = (3220 - 454 ^ 0xe7) << (2 - 86 + 100) | 8473 - 68;
	}

	public static void clears() {
	}

}
