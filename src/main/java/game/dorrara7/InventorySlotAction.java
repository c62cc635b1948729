/*
 * Carries out one cell of an ActionMenu2 grid by moving items between the menu's lists and the
 * shared Walker.entries, and tells the server about each move. In mode 4, an index below
 * baseItems.size() selects a base item and sends its price, while a higher index moves one unit
 * out of owner.cells into Walker.entries, subject to a cap and to CharacterSprite effect checks.
 * Other modes either clear the selected base item (index 1) or move an entry back into cells.
 * Every path that does not return early then rebuilds the column count and clamps the cursor and
 * the shared scroll statics.
 */
package game.dorrara7;

import h.Static;

public final class InventorySlotAction implements Command2 {
	private ActionMenu2 owner;
	/**
	 * mode picks the branch in run3; index is the cell position within that mode's row.
	 */
	private final int mode, index;
	/**
	 * Five messages that run3 shows when it refuses a move, filled by cinitclone when the class
	 * loads.
	 */
	private static String[] messages;

	static {
		Static.regClass(50);
		// Must run before any run3 call, since run3 reads messages.
		cinitclone();
	}

	public InventorySlotAction(ActionMenu2 owner, int mode, int index) {
		this.owner = owner;
		this.mode = mode;
		this.index = index;
	}

	public final void run3() {
		if (mode == 4) {
			if (index < owner.baseItems.size()) {
				ItemInfo5 item = (ItemInfo5) owner.baseItems.elementAt(index);
				// An item still cooling down is refused before the selection changes or anything
				// is sent.
				if (item.cooldown > 0) {
					GameState.showMessage(messages[0x0]);
					return;
				} else if (GameState.display.currentMenu.currentMap == null && !item.equipped) {
					GameState.display.currentMenu.currentMap = item;
					ItemTemplate template = GameAssets.findMapLayer(item.templateId);
					// Template kinds 3 to 7 send a request carrying kind and subKind and then
					// refresh; any other kind only looks up the sprite cache entry for its
					// soundId.
					if (template.kind >= 3 && template.kind <= 7) {
						if (template.kind >= 3 && template.kind < 8) {
							ServerSender.getInstance().sendFourBytes(2, template.kind, template.subKind, (byte) 0);
							GameState.refresh();
						}
					} else {
						SpriteCache.getEntry(template.soundId);
					}
				}
				// Stores the chosen base index as the menu state and sends the price, even when
				// the currentMap branch was skipped.
				ActionMenu2.setState(owner, index);
				ServerSender.getInstance().sendInt(item.price);
			} else {
				// Walker.entries holds at most 8 records, so a ninth move is refused with
				// messages[1].
				if (Walker.entries.size() >= 8) {
					GameState.showMessage(messages[0x1]);
					return;
				}
				// Indexes past the base items address owner.cells; for example, with 3 base items,
				// index 5 selects cell 2.
				int cellIndex = index - owner.baseItems.size();
				if (cellIndex < owner.cells.size()) {
					ItemSlot slot = (ItemSlot) owner.cells.elementAt(cellIndex);
					ItemRecord record = new ItemRecord(slot.subId);
					record.level = slot.typeId;
					boolean b = false;
					// When the table entry for the menu state is 21, the move is refused with
					// messages[4] if Walker.entries is empty and the level is 7 or below, 155 or
					// 156.
					if (GameContext.stateTable[ActionMenu2.stateIndex] == 21) {
						if (Walker.entries.size() == 0
								&& (record.level <= 7 || record.level == 155 || record.level == 156)) {
							b = true;
						}
					}
					if (!b) {
						// Otherwise, types below 5 are refused while any effect is pending, and
						// types 8 and up other than 155 and 156 are refused while any effect is
						// active.
						if (CharacterSprite.countPendingEffects() >= 1 && slot.typeId < 5) {
							GameState.showMessage(messages[0x2]);
							return;
						}
						if (CharacterSprite.countActiveEffects() >= 1 && slot.typeId >= 8
								&& slot.typeId != 155 && slot.typeId != 156) {
							GameState.showMessage(messages[0x3]);
							return;
						}
						// One unit moves: the slot count drops, the slot is removed at zero, and
						// the code is sent with flag 0.
						Walker.entries.addElement(record);
						slot.count--;
						if (slot.count == 0) {
							owner.cells.removeElement(slot);
						}
						ServerSender.getInstance().sendByteShortPair(record.code, (byte) 0);
					} else {
						GameState.showMessage(messages[0x4]);
					}
				}
			}
		} else if (index == 1) {
			// Outside mode 4, index 1 undoes a base-item selection: it resends that item's price,
			// resets the state to -1 and clears currentMap. Nothing happens when no selection is
			// set.
			if (ActionMenu2.getState(owner) != -1) {
				ItemInfo5 item = (ItemInfo5) owner.baseItems.elementAt(ActionMenu2.getState(owner));
				ServerSender.getInstance().sendInt(item.price);
				ActionMenu2.setState(owner, -1);
				GameState.display.currentMenu.currentMap = null;
			}
		} else {
			// Each mode spans two records per index pair; for example, mode 1 with index 3 gives
			// (1 << 1) + 1 = 3.
			int recordIndex = (mode << 1) + index / 2;
			if (recordIndex < Walker.entries.size()) {
				ItemRecord record = (ItemRecord) Walker.entries.elementAt(recordIndex);
				Walker.entries.removeElement(record);
				boolean b = false;
				int size = owner.cells.size();
				// A returned record stacks onto the first cell with the same typeId; otherwise a
				// new slot holding its code is appended. Either way the code is sent with flag 1.
				for (int i = 0; i < size; ++i) {
					ItemSlot slot = (ItemSlot) owner.cells.elementAt(i);
					if (slot.typeId == record.level) {
						++slot.count;
						b = true;
						break;
					}
				}
				if (!b) {
					ItemSlot slot = new ItemSlot(record.level);
					slot.subId = record.code;
					owner.cells.addElement(slot);
				}
				ServerSender.getInstance().sendByteShortPair(record.code, (byte) 1);
			}
		}
		// rebuild the grid layout and clamp cursor and scrolling to it
		int x = owner.cursor % owner.columns;
		int y = owner.cursor / owner.columns;
		// The column count becomes the total of base items and cells, with a minimum of 6. The
		// cursor keeps its row and its column is clamped; for example, cursor 9 with 6 columns
		// gives x 3, y 1.
		owner.columns = owner.baseItems.size() + owner.cells.size();
		if (owner.columns < 6) {
			owner.columns = 6;
		}
		if (x >= owner.columns) {
			x = owner.columns - 1;
		}
		owner.cursor = x + (y * owner.columns);
		// tickCount is the maximum scroll: content width plus 6 minus the view width, floored at
		// 0. An offset beyond it is pulled back, and pendingCount is set to the same value.
		ActionMenu2.tickCount = owner.columns * owner.cellWidth - owner.width + 6;
		if (ActionMenu2.tickCount < 0) {
			ActionMenu2.tickCount = 0;
		}
		if (ActionMenu2.scrollOffset > ActionMenu2.tickCount) {
			ActionMenu2.scrollOffset = ActionMenu2.pendingCount = ActionMenu2.tickCount;
		}
	}

	/**
	 * Returns i for 1 to 5 and 0 for anything else.
	 */
	private static int caseValue(int i) {
		switch (i) {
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

	/**
	 * XORs each char with key and with one of seven masks chosen by position mod 7, then splits
	 * the result into length-prefixed strings stored from out[offset] onward.
	 */
	private static void decode(String packed, int key, String[] out, int offset) {
		char[] chars = packed.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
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
			chars[i] ^= key ^ mask;
		}
		// each entry is a length char followed by that many chars
		int pos = 0;
		int slot = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			out[slot] = new String(chars, pos, length).intern();
			pos += length;
			slot++;
		}
	}

	/**
	 * Allocates the five-entry message table and fills it through decode.
	 */
	public static void cinitclone() {
		messages = new String[5];
		decode("", 0x221f, messages, 0);
		"".toCharArray()[4] ^= 0x25eb;
		int marker = (0xa29 << 16) | 0x20d5;
	}

	public static void clears() {
	}
}
