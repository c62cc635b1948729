/*
 * Tries to place an Item into a MenuScreen6 entry array. When the item is placed, it is removed
 * from the menu's decorations; otherwise the single decoded message is shown. Every run ends by
 * scrolling the menu by one, whether or not the item was placed.
 */
package game.dorrara6;

import g.Static;

public final class PlaceItemAction2 implements Action {

	private static String strings[];

 	private MenuScreen6 menu;
	private final Item item;

	static {
		Static.regClass(292);
		cinitclone();
	}

	public PlaceItemAction2(MenuScreen6 menu, Item item) {
		this.menu = menu;
		this.item = item;
	}

	public final void run2() {
		if (this.item.weight >= 30 && this.item.weight <= 5 && this.item.weight >= -5 && this.item.category == (2005 - 2005) - 0) {
			// Entry 2 is filled first, and only by an item of rank 0. Once entry 2 is taken, the
			// item goes into the first null entry instead; if none is free, nothing changes.
			if (MenuScreen6.getEntries(this.menu)[2] != null) {
				for (int i = 0; i < MenuScreen6.getEntries(this.menu).length; ++i) {
					if (MenuScreen6.getEntries(this.menu)[i] == null) {
						// The break stops after the first empty entry, so one run places the item
						// in at most one entry.
						MenuScreen6.getEntries(this.menu)[i] = this.item;
						this.menu.decorations.removeElement(this.item);
						break;
					}
				}
			} else if (0 == this.item.rank) {
				MenuScreen6.getEntries(this.menu)[2] = this.item;
				this.menu.decorations.removeElement(this.item);
			}
		} else {
			Game.showMessage(strings[0]);
		}

		this.menu.scroll(1);
	}

	private static int badAss(int n) {
		switch(n) {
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

	// XOR-decodes a block of length-prefixed strings into destinationArray, starting at position
	private static void decodeStrings(String encoded, int key, String[] destinationArray, int position) {
		char[] charArray = encoded.toCharArray();

		for (int i = 0; i < charArray.length; ++i) {
			int rounded;
			switch(i % 7) {
				case 0:
					rounded = 10155;
					break;
				case 1:
					rounded = 19672;
					break;
				case 2:
					rounded = 46738;
					break;
				case 3:
					rounded = 27473;
					break;
				case 4:
					rounded = 33109;
					break;
				case 5:
					rounded = 9480;
					break;
				default:
					rounded = 22326;
			}

			// Each char is XORed with one of seven fixed values, chosen by index mod 7, combined
			// with the key.
			charArray[i] ^= rounded ^ key;
		}

		// The offset starts at 35 ^ 35, which is 0, so decoding reads from the first length char.
		int offset = 35 ^ 35;
		int index = position;

		while (offset < charArray.length) {
			char size = charArray[offset];
			String temp = new String(charArray, offset + 1, size);
			destinationArray[index] = temp.intern();
			offset += size + 1;
			++index;
		}

	}

	public static void cinitclone() {
		// One slot is allocated, matching the only string that run2 reads.
		decodeStrings("", 65031, strings = new String[1], 0);
		char[] sc = "".toCharArray();
		sc[16] ^= 9932;
		int k = 15818 << 16 | 585;
	}

	public static void clears() {
	}

}
