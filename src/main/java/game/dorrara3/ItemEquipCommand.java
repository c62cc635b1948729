/*
 * Menu action that moves one item from the owner board's list into an equipment slot when it
 * qualifies, and shows a message when it does not. Slot 2 is filled only when Board2.targetSlot
 * equals the item's ownerSlot. Once slot 2 is occupied, the first empty slot is used instead. The
 * board refreshes after every attempt.
 */
package game.dorrara3;

import d.Static;

public final class ItemEquipCommand implements MenuAction {
	private Board2 owner;
	private final ItemEntry item;
	private static String[] strings;

	static {
		Static.regClass(144);
		initStatics();
	}

	public ItemEquipCommand(Board2 owner, ItemEntry item) {
		this.owner = owner;
		this.item = item;
	}

	public final void run() {
		// Weight must be at least 30 and within 5 of baseLevel: with baseLevel 40, weights 35 to
		// 45 pass, and with baseLevel 20 no weight can pass.
		if (item.weight >= 30 && item.weight <= Board2.baseLevel + 5 && item.weight >= Board2.baseLevel - 5 && item.slotKind == Board2.slotKind) {
			if (Board2.slotsOf(owner)[2] != null) {
				int slot = 0;
				// Scans from slot 0; if no slot is empty, the item stays listed and no message
				// appears.
				while (slot < Board2.slotsOf(owner).length) {
					if (Board2.slotsOf(owner)[slot] == null) {
						Board2.slotsOf(owner)[slot] = item;
						owner.items.removeElement(item);
						break;
					}
					slot++;
				}
			} else if (Board2.targetSlot == item.ownerSlot) {
				Board2.slotsOf(owner)[2] = item;
				owner.items.removeElement(item);
			}
		} else {
			Game3.showText(strings[0]);
		}

		owner.refresh(1);
	}

	private static int pickConstant(int value) {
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

	// XOR-decodes a length-prefixed string table into target, starting at index start
	private static void decodeStrings(String encoded, int key, String[] target, int start) {
		char[] chars = encoded.toCharArray();

		int pos = 0;
		while (pos < chars.length) {
			int mask;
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
			}
			// The mask cycles with position mod 7 and is combined with key.
			chars[pos] ^= key ^ mask;
			pos++;
		}

		int offset = 0;
		int index = start;
		while (offset < chars.length) {
			char length = chars[offset++];
			target[index++] = new String(chars, offset, length).intern();
			offset += length;
		}
	}

	public static void initStatics() {
		strings = new String[1];
		decodeStrings("", 65483, strings, 0);
		"".toCharArray()[14] ^= 14341;
		int strVar = 0x53015CE7;
	}

	public static void clears() {
	}
}
