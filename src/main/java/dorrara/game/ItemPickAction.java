/*
 * Menu action that tries to place a pending item into the owner's slot array and removes it from
 * the owner's pending list once it is placed, or shows a message when the checks fail; the owner
 * is set to mode 1 in every case.
 */
package dorrara.game;

import i.Static;

public final class ItemPickAction implements MenuAction {
	private GameState3 owner;

	private final InventoryItem item;

	private static String[] strings;

	static {
		Static.regClass(144);
		cinitclone();
	}

	public ItemPickAction(GameState3 own, InventoryItem item) {
		owner = own;
		this.item = item;
	}

	public final void perform() {
		// level must be at least 30 and within 5 of the player's level; bag types must match
		if (item.level >= 30
				&& item.level <= GameState3.playerLevel + 5
				&& item.level >= GameState3.playerLevel - 5
				&& item.bagType == GameState3.bagFilter) {
			// With slot 2 already taken, the item goes into the first empty slot anywhere in the
			// array; if no slot is empty, the item stays pending.
			if (GameState3.getSlots(owner)[2] != null) {
				for (int i = 0; i < GameState3.getSlots(owner).length;

				i++) {
					if (GameState3.getSlots(owner)[i] == null) {
						GameState3.getSlots(owner)[i] = item;
						owner.pendingItems.removeElement(item);
						break;
					}
				}
			} else if (GameState3.selectedSlot == item.styleIndex) {
				GameState3.getSlots(owner)[2] = item;
				owner.pendingItems.removeElement(item);
			}

		} else {
			Game3.showMessage(strings[0]);
		}
		owner.setMode(1);
	}

	/**
	 * Returns 1 to 5 unchanged and any other value as 0.
	 */
	private static int indexOrZero(int i) {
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

		}

		return 0;
	}

	// XOR-decodes the data and splits it into length-prefixed strings stored from index start
	private static void decodeStrings(String data, int key, String[] out, int start) {
		char[] chars = data.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			// The mask repeats every seven character positions and is combined with the key before
			// the XOR.
			switch (pos % 7) {
			case 0:
				mask = 39310;
				break;
			case 1:
				mask = 47022;
				break;
			case 2:
				mask = 48590;
				break;
			case 3:
				mask = 17741;
				break;
			case 4:
				mask = 12178;
				break;
			case 5:
				mask = 706;
				break;
			default:
				mask = 39896;
				break;
			}
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int index = start;
		while (pos < chars.length) {
			// Each string starts with one char that gives its length, so the decoded data
			// alternates between a length and that many chars of text.
			char length = chars[pos];
			pos++;
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 65483, strings, 0);
		"".toCharArray()[14] ^= 14341;
		int seed = 0x53015CE7;
	}

	public static void clears() {
	}
}
