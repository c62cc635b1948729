/*
 * Handles a tap on a grid cell in a menu view. It resets the view, stops if the view reports full,
 * and looks up the item record for the score of the block under the cursor. With no record while
 * the current menu is active, it shows strings[0] at the cell. Otherwise it opens a dialog titled
 * strings[1] with a BuyDialogAction and makes it the active dialog.
 */
package game.dorrara6;

import g.Static;

public final class MapTapHandler implements Action {
	public final MenuScreen6 unit;
	private static String[] strings;

	static {
		Static.regClass(140);
		cinitclone();
	}

	public MapTapHandler(MenuScreen6 view) {
		this.unit = view;
	}

	public final void run2() {
		this.unit.reset();
		if (MenuScreen6.isFull(this.unit)) {
			return;
		}
		StatBlock block = (StatBlock) Game.display.items.elementAt(this.unit.cursor);
		boolean canBuy = true;
		int r = 0;
		ItemRecord itemRecord;
		if ((itemRecord = ItemRecord.findById(block.score)) == null) {
			canBuy = false;
		} else {
			// r stays 0 when no record exists, which reaches the dialog only when the menu is
			// inactive.
			r = itemRecord.count;
		}
		if (!canBuy && Game.display.currentMenu.isActive()) {
			// Cells are 18 px square; cursor 7 with 3 columns is column 1, row 2, so the text goes
			// at (18, 36).
			MenuScreen6.addText(this.unit, strings[0], this.unit.cursor % this.unit.columns * 18, this.unit.cursor / this.unit.columns * 18);
			return;
		}
		StatBlock info = Resources.findSprite(block.score);
		Game.debugMode.open(strings[1], new BuyDialogAction(this, info, block, r), 1, 4, true);
		Game.activeDialog = Game.debugMode;
	}

	private static int slotIndex(int i) {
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
	 * Each char is XORed with key ^ mask from a seven-entry position cycle, then the chars are
	 * split into length-prefixed strings stored from offset onward.
	 */
	private static void decodeStrings(String s, int key, String[] out, int offset) {
		char[] cs = s.toCharArray();
		for (int pos = 0; pos < cs.length; pos++) {
			int mask;
			switch (pos % 7) {
			case 0:
				mask = 5359;
				break;
			case 1:
				mask = 29291;
				break;
			case 2:
				mask = 60982;
				break;
			case 3:
				mask = 42339;
				break;
			case 4:
				mask = 51582;
				break;
			case 5:
				mask = 58925;
				break;
			default:
				mask = 9555;
				break;
			}
			cs[pos] ^= key ^ mask;
		}
		// Each entry is a length char followed by that many chars
		int pos = 0;
		int index = offset;
		while (pos < cs.length) {
			char length = cs[pos];
			pos++;
			out[index] = new String(cs, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone() {
		strings = new String[2];
		decodeStrings("", 12156, strings, 0);
		"".toCharArray()[7] ^= 2991;
		int marker = 656739408;
	}

	public static void clears() {
	}
}
