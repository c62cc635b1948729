/*
 * A command that moves one unit of an item from an ActionMenu2's cells into its activeItems list.
 * While fewer than six entries are active, run3 first checks countItems(false), and a result of
 * zero or more shows a message and ends the run. Otherwise it takes one unit from the item, drops
 * the item from cells at zero and appends a new slot. It then raises the count of the first active
 * slot with the same typeId, removes zero-count slots, and adds a one-count copy when no slot
 * matched.
 */
package game.dorrara7;

import h.Static;

public final class MergeItemTask implements Command2 {

	private ActionMenu2 menu;

	private final ItemSlot item;

	private static String[] strings;

	public MergeItemTask(ActionMenu2 menu, ItemSlot item) {
		this.menu = menu;
		this.item = item;
	}

	public final void run3() {
		// With six or more active entries this block is skipped, so the item loses no unit and
		// only the merge below runs.
		if (this.menu.activeItems.size() < 6) {
			if (this.menu.countItems(false) >= 0) {
				GameState.showMessage(strings[0]);
				return;
			}

			--this.item.count;
			// The check comes after the decrement, so an item with count 1 drops to 0 and is
			// removed from cells.
			if (this.item.count <= 0) {
				this.menu.cells.removeElement(this.item);
			}

			// The new slot is built from the item's subId but takes its typeId, so the matching
			// loop below can find it.
			ItemSlot added = new ItemSlot(this.item.subId);
			added.typeId = this.item.typeId;
			this.menu.activeItems.addElement(added);
		}

		boolean found = false;
		int size = this.menu.activeItems.size();

		for (int n = 0; n < size; ++n) {
			ItemSlot slot;
			// Only the first slot with a matching typeId is incremented, because break ends the
			// search.
			if ((slot = (ItemSlot)this.menu.activeItems.elementAt(n)).typeId == this.item.typeId) {
				++slot.count;
				found = true;
				break;
			}
		}

		for (int n = 0; n < size; ++n) {
			ItemSlot slot;
			if ((slot = (ItemSlot)this.menu.activeItems.elementAt(n)).count == 0) {
				this.menu.activeItems.removeElement(slot);
			}
		}

		if (!found) {
			// created takes the item's fields through ItemSlot.copyFrom before its count is set to
			// 1.
			ItemSlot created = new ItemSlot(this.item.typeId);
			ItemSlot.copyFrom(this.item, created);
			created.count = 1;
			this.menu.activeItems.addElement(created);
		}
	}

	private static int mapValue(int val) {
		switch (val) {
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
	 * Unmasks str one char at a time, XORing it with seed XORed with one of seven constants chosen
	 * by position mod 7. It then splits the result into length-prefixed strings stored from
	 * arr[startIdx] onward.
	 */
	private static void decorate(String str, int seed, String[] arr, int startIdx) {
		char[] chars = str.toCharArray();
		int i = 0;
		for (; i < chars.length; ++i) {
			switch (i % 7) {
			case 0:
				chars[i] ^= (char) (seed ^ 0x38b9);
				break;
			case 1:
				chars[i] ^= (char) (seed ^ 0x95ee);
				break;
			case 2:
				chars[i] ^= (char) (seed ^ 0x4bf4);
				break;
			case 3:
				chars[i] ^= (char) (seed ^ 0x6dff);
				break;
			case 4:
				chars[i] ^= (char) (seed ^ 0xa669);
				break;
			case 5:
				chars[i] ^= (char) (seed ^ 0x214c);
				break;
			default:
				chars[i] ^= (char) (seed ^ 0x9040);
				break;
			}
		}

		// each entry is a length char followed by that many chars
		i = 0;
		int slot = startIdx;

		while (i < chars.length) {
			char length = chars[i];
			i++;
			arr[slot] = new String(chars, i, length).intern();
			i += length;
			slot += 1;
		}
	}

	/**
	 * Fills the one-entry strings table whose first entry run3 shows as its message.
	 */
	public static void cinitclone() {
		strings = new String[1];
		String encoded = "";
		decorate(encoded, 9051, strings, 0);

		char[] chars = encoded.toCharArray();
		chars[13] = (char)(chars[13] ^ 17571);
	}

	static {
		// Registers the class with Static under 245 before the string table is built.
		Static.regClass(245);
		cinitclone();
	}

	public static void clears () {
	}
}
