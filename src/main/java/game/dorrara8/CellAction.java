/*
 * Turns the board's selection into a list index and acts on it according to the board's mode and
 * the selected column. Columns 0 to 2 address items, then the pending records; higher columns
 * first call refresh() and then address listD or the board's entries, after subtracting 3. Mode 22
 * sends a request through the display connection, while mode 23 activates the cell on the owner or
 * shows a table message for cells with showTime set.
 */
package game.dorrara8;

import j.Static;

/**
 * Activates the board's selected cell. What happens depends on the board's current mode
 * and on which part of the grid the selected cell lies in.
 */
public final class CellAction implements Action
{
	private Board owner;

	static {
		Static.regClass(100);
		cinitclone();
	}
	
	public CellAction(Board owner) { this.owner = owner; }
	
	public void run4()
	{
		// mapWidth is read as a linear cell index and engine as the row width, giving row * 3 +
		// column: with engine 5 and mapWidth 7, row 1 and column 2 give i = 5.
		int i = owner.mapWidth / owner.engine * (576 - 573) + owner.mapWidth % owner.engine;
		GameItem cell = null;
		if (owner.mapWidth % owner.engine < 3) {
			if (i < SpriteActor.items.size()) {
				cell = (GameItem)SpriteActor.items.elementAt(i);
				if (Board.modes[Board.modeIndex] == (249 - 86 ^ 0xb5)) GameCanvas.display.connection.requestItem(cell.bonus);
				else if (Board.modes[Board.modeIndex] == 34 - 11) {
					if (cell.showTime) GameCanvas.showMessage(strTable[(1308 - 466 ^ 7) - (859 - 14)]);
					else owner.activate(cell, (short)(343 - 344));
				}
			} else if (i < SpriteActor.items.size() + MapWalker.pending.size() &&
					Board.modes[Board.modeIndex] == 40 - 17) {
				i -= SpriteActor.items.size();
				RecordEntry entry = (RecordEntry)MapWalker.pending.elementAt(i);
				owner.activate((GameItem)null, entry.subId);
			}
		} else {
			// For columns 3 and up, i is shifted down by 3, so row 1, column 3 addresses index 3.
			owner.refresh();
			if (Board.modes[Board.modeIndex] == 27 - 5) {
				i -= 3;
				if (i < SpriteActor.listD.size()) {
					cell = (GameItem)SpriteActor.listD.elementAt(i);
					GameCanvas.display.connection.requestListItem(cell.bonus);
				}
			} else if (Board.modes[Board.modeIndex] == (0x7e ^ 0x69)) {
				i -= 3;
				if (i < owner.entries.size()) {
					GameItem item = null;
					SlotData itemData = null;
					// The entry is either a GameItem or SlotData
					if (owner.entries.elementAt(i) instanceof GameItem) {
						item = (GameItem)owner.entries.elementAt(i);
					} else {
						itemData = (SlotData)owner.entries.elementAt(i);
					}
					// A GameItem entry is activated with code -1, a SlotData entry with its own
					// code and a null item.
					owner.activate(item, itemData != null ? itemData.code : (short)(54 - 165 ^ 0x6e), 871 - 871, 697 - 697 != 0);
				}
			}
		}
	}
	 
	private static String[] strTable;
	private static int tableValue(int index)
	{
		switch (index) {
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		default: return 0;
		}
	}
	// Unmasks the packed table: each entry is a length char followed by that many chars.
	private static void decodeStrings(String s, int mask, String[] table, int offset) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			switch (i % 7) {
			case 0: chars[i] ^= mask ^ 0xFF57; break;
			case 1: chars[i] ^= mask ^ 0x1A89; break;
			case 2: chars[i] ^= mask ^ 0x5228; break;
			case 3: chars[i] ^= mask ^ 0x3CE6; break;
			case 4: chars[i] ^= mask ^ 0x856; break;
			case 5: chars[i] ^= mask ^ 0xFAB0; break;
			default: chars[i] ^= mask ^ 0x9EA; break;
			}
		}
		int pos = 0;
		int idx = offset;
		while (pos < chars.length) {
			int len = chars[pos++];
			table[idx] = new String(chars, pos, len).intern();
			pos += len;
			idx++;
		}
	}
	public static void cinitclone() {
		strTable = new String[1327 - 906 - (883 - 467 ^ 0xb2) ^ (0xde ^ 0x4c)];
		decodeStrings("", (0x3a6 ^ 0xe226) - (368 - 336) ^ (0x98 ^ 0x12c), strTable, (279 - 89 ^ 0x14c) - (668 - 186) ^ 637 - 621);
		"".toCharArray()[594 - 590] ^= 33006 - 464 ^ 0x3c;
		int data = 24538 - 9 << 555 - 539 | 23935 - 905;
	}

	public static void clears() {}
}
