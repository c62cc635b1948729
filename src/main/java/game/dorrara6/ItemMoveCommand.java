/*
 * Handles one selection on a MenuScreen6 board whose cells list the board.B items first and the
 * board.activeTasks records after them, moving entries between those records and the shared
 * Mobile.pending queue. With index 4, the slot picks a cell. Slot 1 with any other index releases
 * the item held in the board's mode. Any other pair takes a pending entry back. Successful moves
 * send a packet through PacketSender, and run2 then resizes the grid and clamps the cursor and
 * scroll to the new cell count; refusals return before that resize.
 */
package game.dorrara6;

import g.Static;

public final class ItemMoveCommand implements Action {
	/**
	 * Board whose B list, activeTasks list, cursor and grid fields this command reads and
	 * rewrites.
	 */
	private MenuScreen6 board;
	private final int index;
	private final int slot;
	/**
	 * Message table filled by cinitclone through decodeStrings; run2 reads indexes 0 to 4 for its
	 * refusal messages.
	 */
	private static String[] strings;

	static {
		// Registers the class through Static before the string table is built, so the messages
		// exist before any instance runs.
		Static.regClass(50);
		cinitclone();
	}

	/**
	 * index and slot are fixed here, and run2 picks its branch from them alone, so one instance
	 * repeats the same action on each call.
	 */
	public ItemMoveCommand(MenuScreen6 board, int index, int slot) {
		this.board = board;
		this.index = index;
		this.slot = slot;
	}

	public final void run2() {
		// Index 4 selects a cell: slots below B.size() are items, and higher slots address
		// activeTasks at slot minus B.size().
		if (index == (808 - 438 ^ 0x176)) {
			if (slot < board.B.size()) {
				Item item;
				// An item with cooldown above 0 is refused with message 0 and returns before the
				// grid resize at the end.
				if ((item = (Item) board.B.elementAt(slot)).cooldown > 0) {
					Game.showMessage(strings[654 - 221 ^ 1269 - 836]);
					return;
				}

				// Only when nothing is held and this item is unequipped does it become cameraCtrl.
				// A frame width of 3 to 7 sends a four-byte packet with the frame width and
				// height, and any other width only looks up the sprite entry for originY.
				if (Game.display.currentMenu.cameraCtrl == null && !item.isEquipped) {
					Game.display.currentMenu.cameraCtrl = item;
					ResourceTable frame = GameAssets.findFrameByMark(item.templateId);
					if (frame.width >= 456 - 453 && frame.width <= (693 - 379 ^ 0x13d)) {
						if (frame.width >= 927 - 924
								&& frame.width < 805 - 797) {
							PacketSender.getInstance().sendFourBytes(285 - 232 ^ 0x37, frame.width,
									frame.height, (byte) (121 - 121));
							Game.refreshDisplay();
						}
					} else {
						SpriteCache.getEntry(frame.originY);
					}
				}

				// The slot becomes the board's mode whether or not cameraCtrl changed, so the
				// slot-1 branch can find this item later; its amount is then sent.
				MenuScreen6.setMode(this.board, this.slot);
				PacketSender.getInstance().sendIntByte(item.amount);
			} else {
				// With 8 or more pending entries, message 1 is shown and nothing moves.
				if (Mobile.pending.size() >= (485 - 165 ^ 0x148)) {
					Game.showMessage(strings[387 - 4 - (1375 - 993)]);
					return;
				}

				int task;
				// For example, with 3 items and 2 records, slot 4 gives task 1. Slots past the
				// last record do nothing but still reach the resize.
				if ((task = slot - board.B.size()) < board.activeTasks.size()) {
					ItemRecord record = (ItemRecord) this.board.activeTasks.elementAt(task);
					Slot entry = new Slot((record).level);
					entry.row = record.code;
					boolean blocked = false;
					// A first pending entry is blocked while the action state equals 21 and the
					// record code is 7 or less, 155 or 156; the refusal shows message 4.
					if (GameScreen3.states[MenuScreen6.actionIndex] == (987 - 484 ^ 0x1e2)
							&& Mobile.pending.size() == 0
							&& (entry.row <= (655 - 464 ^ 0xb8) || entry.row == (0x8b ^ 0x10) || entry.row == (652 - 328 ^ 0x1d8))) {
						blocked = true;
					}

					if (!blocked) {
						// Codes below 5 are refused with message 2 while any negative event is
						// counted. Codes 8 and up, except 155 and 156, are refused with message 3
						// while at least one active event exists.
						if (BattleUnit.countNegativeEvents() >= 1 && record.code < (0x2eb ^ 0x2ee)) {
							Game.showMessage(strings[1179 - 284 ^ (895 - 75 ^ 0x49)]);
							return;
						}

						if (BattleUnit.countActiveEvents() >= (137 - 51 ^ 0x57) && record.code >= 274 - 266 && record.code != (0x252 ^ 0x2c9)
								&& record.code != 761 - 605) {
							Game.showMessage(strings[741 - 261 ^ 0x18c ^ (0x10c ^ 0x163)]);
							return;
						}

						// The entry joins the queue and one unit leaves the record. A record that
						// reaches 0 leaves the board, which shrinks the grid recalculated below.
						Mobile.pending.addElement(entry);
						record.count -= 1;
						if (record.count == 0) {
							this.board.activeTasks.removeElement(record);
						}

						// Adding sends flag byte 0; the take-back branch makes the same call with
						// 1.
						PacketSender.getInstance().sendShortByteFlushed(entry.col, (byte) (610 - 610));
					} else {
						Game.showMessage(strings[285 - 193 - (0x20f ^ 0x253) ^ (0x3d8 ^ 0x3dc)]);
					}
				}
			}
		} else if (slot == 528 - 527) {
			// Mode -1 means nothing is held. Otherwise the held item's amount is sent, the mode is
			// reset to -1 and cameraCtrl is cleared.
			if (MenuScreen6.getMode(this.board) != (0x8c ^ 0xffffff73)) {
				Item item = (Item) this.board.B.elementAt(MenuScreen6.getMode(this.board));
				PacketSender.getInstance().sendIntByte(item.amount);
				MenuScreen6.setMode(this.board, 38 - 364 ^ 0x145);
				Game.display.currentMenu.cameraCtrl = null;
			}
		} else {
			int move;
			// The pending position is index*2 + slot/2; for example, index 2 and slot 3 give 4 + 1
			// = 5.
			if ((move = (index << 767 - 766) + this.slot / (0x1cf ^ 0x1cd)) < Mobile.pending.size()) {
				Slot removed = (Slot) Mobile.pending.elementAt(move);
				Mobile.pending.removeElement(removed);
				boolean stacked = false;
				int stack;
				int i = 653 - 295 ^ 0x166;
				// The returned entry merges into the first record with the same code by adding 1
				// to its count. With no match, a new record with level removed.col is appended.
				for (stack = this.board.activeTasks.size(); i < stack; ++i) {
					ItemRecord existing;
					if ((existing = (ItemRecord) this.board.activeTasks.elementAt(i)).code == removed.row) {
						existing.count += 989 - 988;
						stacked = true;
						break;
					}
				}

				if (!stacked) {
					ItemRecord restored;
					(restored = new ItemRecord(removed.row)).level = removed.col;
					this.board.activeTasks.addElement(restored);
				}

				PacketSender.getInstance().sendShortByteFlushed(removed.col, (byte) (782 - 447 ^ 0x14e));
			}
		}

		// Column and row are taken with the old column count before it is replaced, so the cursor
		// keeps its row and column.
		int column = this.board.cursor % this.board.columns;
		int row = this.board.cursor / this.board.columns;
		// The grid width equals all items plus all task records, never below 6. For example, 2
		// items and 2 records give 4, which is raised to 6, and a column of 7 is clamped to 5.
		this.board.columns = this.board.B.size() + this.board.activeTasks.size();
		if (this.board.columns < 263 - 257) {
			this.board.columns = 72 - 2 ^ 0x40;
		}

		if (column >= this.board.columns) {
			column = this.board.columns - (0x3a ^ 0x3b);
		}

		this.board.cursor = row * this.board.columns + column;
		// maxScroll is columns times cellWidth minus offsetX plus 6, floored at 0; a lastY past it
		// pulls both lastY and lastX back to it.
		MenuScreen6.maxScroll = this.board.columns * this.board.cellWidth - this.board.offsetX + (0x39d ^ 0x39b);
		if (MenuScreen6.maxScroll < 0) {
			MenuScreen6.maxScroll = 0x354 ^ 0x354;
		}

		if (MenuScreen6.lastY > MenuScreen6.maxScroll) {
			MenuScreen6.lastY = MenuScreen6.lastX = MenuScreen6.maxScroll;
		}

	}

	/**
	 * Returns its argument for 1 through 5 and 0 for anything else.
	 */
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
	 * Each char is XORed with type and a key picked by its position modulo 7. The result is read
	 * as records of one length char followed by that many chars, interned into dest from index
	 * order onward.
	 */
	private static void decodeStrings(String str, int type, String[] dest, int order) {
		char[] data;
		int pos;
		int i;
		int strLen;
		for (data = str.toCharArray(), i = 0x229 ^ 0x229; i < data.length; ++i) {
			switch (i % (0x29 ^ 0x2e)) {
				case 0:
					pos = 0x2a1 ^ 0xe67f;
					break;
				case 1:
					pos = 0x2b4 ^ 0x8af4;
					break;
				case 2:
					pos = 0x21a ^ 0xe3f4;
					break;
				case 3:
					pos = 0x61 ^ 0xfe83;
					break;
				case 4:
					pos = 57775 - 250 ^ 0x11f;
					break;
				case 5:
					pos = 0x3db ^ 0x844;
					break;
				default:
					pos = 10940 - 164;
			}

			data[i] ^= type ^ pos;
		}

		i = 483 - 445 ^ 0x26;

		for (strLen = order; i < data.length; ++i) {
			int length = data[i];
			dest[strLen] = new String(data, i + 1, length).intern();
			i += length;
			++strLen;
		}

	}

	/**
	 * Sizes the table at 5 entries and fills it through decodeStrings.
	 */
	public static void cinitclone() {
		strings = new String[971 - 801 - (604 - 457 ^ 0x36)];
		decodeStrings("", (0x69 ^ 0x24e1) - (0x3d7 ^ 0x1be), strings, 0x1dd ^ 0x366 ^ (948 - 318 ^ 0xcd));
		"".toCharArray()[915 - 911] ^= 0x218 ^ 0x27f3;
		int cd = (3220 - 454 ^ 0xe7) << 768 - 752 | 8473 - 68;
	}

	public static void clears() {
	}
}
