/*
 * Handles a click on the selected cell of a map grid. After refreshing the map it returns if the
 * map is busy, else looks up the item at selectedIndex and any ItemRecord for its id. With no
 * record and a restricted player it shows a tooltip at the cell; otherwise it opens the
 * confirmation popup with a PurchaseCommand2 built from the item, its sprite entry and the
 * record's count, and makes that popup active.
 */
package game.dorrara2;

import c.Static;

public final class TileClickTask implements Command2 {

	public final GameState3 map;

	public TileClickTask(GameState3 map) {
		this.map = map;
	}

	@Override
	public final void execute() {
		map.refresh();
		if (GameState3.isBusy(map)) {
			return;
		}
		ItemInfo item = (ItemInfo) Game.display.items.elementAt(map.selectedIndex);
		// notFound stays true and count stays 0 unless a record is found.
		boolean notFound = true;
		int count = 0;
		ItemRecord record;
		if ((record = ItemRecord.findByCode(item.itemId)) != null) {
			count = record.count;
			notFound = false;
		}
		if (notFound) {
			if (Game.display.player.isRestricted()) {
				// Cells are 18 units square in row-major order: with 5 columns, index 12 gives x =
				// 2*18 = 36 and y = 2*18 = 36.
				GameState3.showTooltip(map, strings[0], map.selectedIndex % map.columns * 18, map.selectedIndex / map.columns
						* 18);
				return;
			}
		}
		ItemInfo sprite = GameAssets.findSpriteEntry(item.itemId);
		Game.confirmPopup
				.show(strings[1], new PurchaseCommand2(this, sprite, item, count), 1, 4, true);
		// The popup is made active only after show has been called on it.
		Popup2 popup = Game.confirmPopup;
		Game.activePopup = popup;
	}

	private static String[] strings;

	static {
		Static.regClass(271);
		cinitclone();
	}

	private static int slotOrZero(int value) {
		switch (value) {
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

	// Unmasks data and splits it into length-prefixed strings stored in out from offset on
	private static void decode(String data, int key, String[] out, int offset) {
		char[] chars = data.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
				case 0:
					mask = 2867;
					break;
				case 1:
					mask = 21798;
					break;
				case 2:
					mask = 13131;
					break;
				case 3:
					mask = 20497;
					break;
				case 4:
					mask = 59731;
					break;
				case 5:
					mask = 54624;
					break;
				default:
					mask = 60810;
					break;
			}
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone() {
		strings = new String[2];
		decode("", 49738, strings, 0);
		"".toCharArray()[22] ^= 30345;
		int marker = 0x533E67AB;
	}

	public static void clears() {}
}
