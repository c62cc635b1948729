/*
 * Handles a click on the inventory board. Depending on kind and index, it uses an owned item,
 * queues one unit of a record as a pending event, clears the current selection, or moves a queued
 * event back into the records. Paths that do not return early then recompute the board's slot
 * count, selection and stage counters from the new item and record totals. Each change is reported
 * through PacketSender, and the static initializer fills the message strings before any execute
 * can run.
 */
package game.dorrara2;

import c.Static;

public final class InventoryClickHandler implements Command2 {
	
	/**
	 * Board whose items and records lists and layout fields this command reads and rewrites.
	 */
	private Board owner;
	/**
	 * With kind 4, index picks an item or record slot; with any other kind, index 1 deselects and
	 * other values pick a queued event.
	 */
	private final int kind, index;

	static {
		// Runs when the class loads, so strings is filled before execute indexes it.
		Static.regClass(50);
		initStrings();
	}

	public InventoryClickHandler(Board owner, int kind, int index) {
		this.owner = owner;
		this.kind = kind;
		this.index = index;
	}

	public final void execute() {
		if (kind == 4) {
			// Indices below the item count address owned items; higher indices address records,
			// offset by the item count.
			if (index < owner.items.size()) {
			
				Unit item = (Unit) owner.items.elementAt(index);

				// An item with a running time limit cannot be used; the message is shown and the
				// layout is left untouched.
				if (item.timeLimit > 0) {
					Game.showMessage(strings[0]);
					return;
				}
				
				// Only one item may be the menu's action target at a time, and a flagged item
				// never becomes one.
				if (Game.display.currentMenu.actionTarget == null && !item.flagged) {

					Game.display.currentMenu.actionTarget = item;
					FrameData2 curChar = GameAssets.findTileSetByMarker(item.templateId);

					// A tile set with frameX 3 through 7 is reported as a four-byte message and
					// the screen refreshed; any other frameX switches the animation image instead.
					if (curChar.frameX >= 3 && curChar.frameX <= 7) {
						if (curChar.frameX >= 3 && curChar.frameX < 8) {
							PacketSender.getInstance().sendFourBytes(2, curChar.frameX, curChar.frameY, (byte) 0);
							Game.refresh();
						}
					} else {
						SpriteManager.setAnimationImage(curChar.offsetY);
					}
				}
				// Selection and the bonus packet happen even when the item was already the action
				// target.
				Board.selectSlot(owner, index);
				PacketSender.getInstance().sendIntByte(item.bonus);
			}
		
			else {
				// At most eight events may be queued; a request beyond that is refused before the
				// record is touched.
				if (GameCanvas.pendingEvents.size() >= 8) {
					Game.showMessage(strings[1]);
					return;
				}

				// Example: with 3 items, index 5 addresses record 2.
				int tmp = index - owner.items.size();

				if (!(tmp >= owner.records.size())) {

					ItemRecord obj = (ItemRecord) owner.records.elementAt(tmp);
					Position pos = new Position(obj.index);
					pos.y = obj.code;
					
					boolean blocked = false;
					// In world state 21 with an empty queue, codes up to 7 and codes 155 and 156
					// are refused with a message.
					if ((GameContext.worldStates[Board.worldIndex] == 21) && (GameCanvas.pendingEvents.size() == 0)
							&& (pos.y <= 7 || pos.y == 155 || pos.y == 156))
						blocked = true;
					if (!blocked) {
						// Codes below 5 are refused while a low-type effect is active; codes from
						// 8 up, other than 155 and 156, are refused while a type-one effect is.
						if (BattleUnit.countLowTypeEffects() >= 1
								&& obj.code < 5) {
							Game.showMessage(strings[2]);
							return;
						} else if (BattleUnit.countTypeOneEffects() >= 1 && obj.code >= 8
								&& obj.code != 155 && obj.code != 156) {
							Game.showMessage(strings[3]);
							return;
						}
						// Queuing takes one unit from the record and drops the record from the
						// list once it is emptied, then reports the event's x with flag 0.
						GameCanvas.pendingEvents.addElement(pos);
						--obj.count;
						if (obj.count == 0)
							owner.records.removeElement(obj);
						PacketSender.getInstance().sendIntByteFlush(pos.x, (byte) 0);
					} else
						Game.showMessage(strings[4]);
				}
			}
		} else if (index == 1) {
			// Reports the selected item's bonus, then clears the board selection and the menu
			// action target; with nothing selected it does nothing.
			if (Board.findSelected(owner) != -1) {
				Unit slot = (Unit) owner.items.elementAt(Board.findSelected(owner));
				PacketSender.getInstance().sendIntByte(slot.bonus);
				Board.selectSlot(owner, -1);
				Game.display.currentMenu.actionTarget = null;
			}
		} else {
			// Queued events sit two per index step, offset by kind: kind 1 with index 3 picks
			// event 2 + 1 = 3.
			int front = (kind << 1) + index / 2;
			if (front < GameCanvas.pendingEvents.size()) {
				Position pos = (Position) GameCanvas.pendingEvents.elementAt(front);
				GameCanvas.pendingEvents.removeElement(pos);
				// The event is added back to the record with the same code, or to a new record
				// carrying the event's x as its index, then reported with flag 1.
				boolean found = false;
				int count = owner.records.size();
				for (int i = 0; i < count; i++) {
					ItemRecord se = (ItemRecord) owner.records.elementAt(i);
					if (se.code == pos.y) {
						++se.count;
						found = true;
						break;
					}
				}

				if (!found) {
					ItemRecord se = new ItemRecord(pos.y);
					se.index = pos.x;
					owner.records.addElement(se);
				}

				PacketSender.getInstance().sendIntByteFlush(pos.x, (byte) 1);
			}
		}
		
		// Row and column come from the old slot count, before it changes, so the selection keeps
		// both. Example: old count 8 and selection 19 give row 2, column 3; a new count of 6 gives
		// 2 * 6 + 3 = 15.
		int rowSlot = owner.selection % owner.slotCount;
		int rowIndex = owner.selection / owner.slotCount;
		owner.slotCount = owner.items.size() + owner.records.size();

		// The slot count never drops below 6.
		if (owner.slotCount < 6)
			owner.slotCount = 6;
		// A column past the new width is clamped to the last one.
		if (rowSlot >= owner.slotCount)
			rowSlot = owner.slotCount - 1;
		owner.selection = rowIndex * owner.slotCount + rowSlot;

		Board.stageIndex = owner.slotCount * owner.scrollY - owner.offsetX + 6;
		// stageIndex is floored at 0, and killCount and spawnCount are pulled down to it when they
		// exceed it.
		if (Board.stageIndex < 0)
			Board.stageIndex = 0;
		if (Board.killCount > Board.stageIndex)
			Board.killCount = Board.spawnCount = Board.stageIndex;
	}
		
	/**
	 * Five messages shown by execute, filled by initStrings.
	 */
	private static String[] strings;

	/**
	 * Maps 1 through 5 onto themselves and every other key to 0.
	 */
	private static int lookupCode(int key) {
		int code;

		switch (key) {
		case 1:
			code = 1;
			break;

		case 2:
			code = 2;
			break;

		case 3:
			code = 3;
			break;

		case 4:
			code = 4;
			break;
		case 5:
			code = 5;
			break;

		default:
			code = 0;
			break;
		}
		return code;
	}

	// XOR-decodes length-prefixed strings into dest, starting at off
	private static void decodeInto(String blob, int arg, String[] dest, int off) {
		char[] buf = blob.toCharArray();

		// The XOR key cycles every seven characters and is combined with arg.
		for (int i = 0; i < buf.length; ++i) {
			int mCode = 0;

			switch (i % 7) {
			case 0:
				mCode = 58590;
				break;

			case 1:
				mCode = 34880;
				break;

			case 2:
				mCode = 57838;
				break;

			case 3:
				mCode = 65250;
				break;

			case 4:
				mCode = 57770;
				break;

			case 5:
				mCode = 2975;
				break;
			default:
				mCode = 10776;
				break;
			}
			buf[i] ^= mCode ^ arg;
		}

		// Each decoded string is a length character followed by that many characters; for example,
		// [2,'a','b',1,'c'] yields "ab" then "c". dest needs one slot per string.
		for (int dst = 0, si = off; dst < buf.length; ++si) {
			int len = buf[dst];
			dest[si] = new String(buf, dst + 1, len).intern();

			dst += 1 + len;
		}
	}

	public static void initStrings() {
		// Allocates the five message slots and decodes them starting at slot 0.
		strings = new String[5];
		decodeInto(
				"",
				8735, strings, 0);
		"".toCharArray()[4] ^= 9707;
		int value = 2601 << 16 | 8405;
	}

	public static void clear() {}

}
