/*
 * Moves an inventory item from the owner's baseItems into one of its slots, then resets the
 * owner's layout with 1 on every path. Slot 2 is filled first, and only with an item whose
 * styleIndex is 0; once slot 2 is taken the item goes into the first empty slot. When the level
 * and bag-type test fails, a message from the string table is shown instead and no slot changes.
 */
package dorrara.game;

import i.Static;

final public class MoveItemCommand implements MenuAction {
	private ActorSprite2 owner;
	private final InventoryItem bi;
	private static String[] strings;

	static {
		Static.regClass(292);
		cinitclone();
	}

	public MoveItemCommand(ActorSprite2 owner, InventoryItem item) {
		this.owner = owner;
		this.bi = item;
	}

	@Override
	final public void perform() {
		int i;
		if (bi.level >= 30 && bi.level <= 5 && bi.level >= -5 && bi.bagType == 0) {
			if (ActorSprite2.getSlots(owner)[2] != null) {
				// Scans from slot 0 upward, so a free slot before 2 wins; if every slot is full
				// the item stays in baseItems.
				for (i = 0; i < ActorSprite2.getSlots(owner).length; ++i) {
					if (ActorSprite2.getSlots(owner)[i] != null)
						continue;
					ActorSprite2.getSlots(owner)[i] = bi;
					// The item leaves baseItems only after it has been placed in a slot.
					owner.baseItems.removeElement(bi);
					break;
				}
			} else if (0 == bi.styleIndex) {
				// With slot 2 empty, an item whose styleIndex is not 0 is left where it is.
				ActorSprite2.getSlots(owner)[2] = bi;
				owner.baseItems.removeElement(bi);
			}
		} else {
			Game.showMessage(strings[0]);
		}
		// Runs after both branches, so the layout is reset whether the item moved or not.
		owner.resetLayout(1);
	}

	private static int slotOrdinal(int value) {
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

	// Decodes a table of length-prefixed strings masked with a repeating 7-entry key.
	private static void decodeStrings(String data, int key, String[] target, int offset) {
		// Masks repeat every seven chars, each combined with the same key.
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 10155;
				break;
			case 1:
				mask = 19672;
				break;
			case 2:
				mask = 46738;
				break;
			case 3:
				mask = 27473;
				break;
			case 4:
				mask = 33109;
				break;
			case 5:
				mask = 9480;
				break;
			default:
				mask = 22326;
				break;
			}
			chars[i] ^= key ^ mask;
		}
		int pos = 0;
		int slot = offset;
		// Length-prefixed records are copied into target one per slot.
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			target[slot] = new String(chars, pos, length).intern();
			pos += length;
			slot++;
		}
	}

	public static void cinitclone() {
		// One slot because perform reads only strings[0].
		strings = new String[1];
		decodeStrings("", 65031, strings, 0);
		"".toCharArray()[16] ^= 9932;
		int seed = 15818 << 16 | 585;
	}

	public static void clears() {
	}
}
