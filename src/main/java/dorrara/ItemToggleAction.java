/*
 * Action that uses the item at a fixed index from the player's inventory. Items 14 to 18 are
 * refused while the player's items are locked. When one of them is used, the use time and the
 * active item id are recorded. When the count for the item drops to 0, the board's currently
 * selected entry is removed from the list. The alert text comes from a one-entry string table
 * built in the static initialiser.
 */
package dorrara;

import unnamed.Static;

public final class ItemToggleAction implements Action {

	private final int index;
	private Board2 board;
	private static String[] strings;
	static {
        Static.regClass(43);
        cinitclone();
    }

	public ItemToggleAction(Board2 board, int index) {
		this.board = board;
		this.index = index;
	}

	public final void run5() {
		if (Game.display.player.itemsLocked) {
			// The lock applies only to items 14 through 18; all other indices are used even while
			// locked.
			if (index >= 14 && index <= 18) {
				Game.showAlert(strings[0]);
				return;
			}
		}
		Game.display.useItem(index);
		// Removes the entry at board.selectedIndex rather than at index, so the selection has to
		// point at this item's row.
		if (Game.display.player.itemCounts[index] == 0) {
			board.entries.removeElementAt(board.selectedIndex);
		}
		if (index >= 14 && index <= 18) {
			// Stores the current time in milliseconds so the timed item's start can be measured
			// later.
			Game.display.player.itemUseTime = System
					.currentTimeMillis();
			Game.display.player.activeItem = (byte) index;
		}
	}

	/**
	 * Returns i for 1 through 5 and 0 for anything else.
	 */
	private static int pickNumericValue(int i) {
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

	// Each decoded entry is a length char followed by that many chars.
	private static void decodeStringTable(String encoded, int key, String[] out, int offset) {
		// XORs each char with the key and a mask chosen by position modulo 7, then reads
		// length-prefixed entries into out from offset onward.
		char[] data = encoded.toCharArray();
		for (int i = 0; i < data.length; i++) {
			int c;
			switch (i % 7) {
				case 0:
					c = 27060;
					break;
				case 1:
					c = 13981;
					break;
				case 2:
					c = 64268;
					break;
				case 3:
					c = 17034;
					break;
				case 4:
					c = 18170;
					break;
				case 5:
					c = 32861;
					break;
				default:
					c = 15299;
					break;
			}
			data[i] = (char) (data[i] ^ (c == 0 ? key : (char) (key ^ c)));
		}
		int ptr = 0;
		int j = offset;
		while (ptr < data.length) {
			char len = data[ptr];
			ptr++;
			out[j] = new String(data, ptr, len).intern();
			ptr += len;
			j++;
		}
	}

	/**
	 * Allocates the one-slot alert table and fills it from the decoder before run5 can use it.
	 */
	public static void cinitclone() {
		strings = new String[1];
		decodeStringTable("", 27787, strings, 0);
		"".toCharArray()[15] ^= 13369;
		int id = 0x40eb5816;
	}

    public static void clears() {
    }
}
