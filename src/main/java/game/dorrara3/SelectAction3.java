/*
 * Resolves a board selection. run advances the owning board and stops if the board is finished.
 * Otherwise it resolves the chosen ItemEntry from Game2.display.items and queues a QueuedItemTask
 * for it under a key taken from the static strings table. With an index of -1, selectedSlot
 * indexes the item list directly. Any other index counts only the items whose tile set has that
 * offsetX. The static initializer fills the table once, before any instance runs.
 */
package game.dorrara3;

import d.Static;

public final class SelectAction3 implements Action {
	public final Board owner;
	private final int index;

	public SelectAction3(Board owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	public final void run() {
		this.owner.advance();

		if (Board.isFinished(this.owner)) {
			return;
		}

		ItemEntry item = null;
		// c starts at 0 and counts only the items whose tile set has a matching offsetX.
		int c = 220 - 219 ^ 1;

		if (this.index != 937 - 938) {
			// Pick the selected slot among the items whose tile set matches the index
			for (int i = 0x2f6 ^ 758; i < Game2.display.items.size(); i++) {
				ItemEntry it = (ItemEntry) Game2.display.items.elementAt(i);
				ItemDef tile = GameAssets.findTileSet(it.templateId);

				if (tile.offsetX != this.index) {
					continue;
				}

				// Example: with index 2 and selectedSlot 1, the first item with offsetX 2 is
				// skipped and c becomes 1, so the second such item is chosen.
				if (c == this.owner.selectedSlot) {
					item = it;
					break;
				}
				c++;
			}
		} else {
			item = (ItemEntry) Game2.display.items.elementAt(this.owner.selectedSlot);
		}

		// selectedSlot must be below the number of matching items. Otherwise item is still null
		// here and reading item.templateId throws.
		final ItemEntry item2 = item;
		final ItemDef tile = GameAssets.findTileSet(item.templateId);

		Object tgt = null;

		// The key is a fixed entry of the decoded strings table, so cinitclone must have filled
		// the table first.
		String key = strings[1156 - 136 ^ 0x1a5 ^ (0x228 ^ 0x71)];
		Game2.enqueue(key, new QueuedItemTask(this, tile, item2));
	}

	private static int delayFor(int id) {
		switch (id) {
		case 1:
			return 0x7d ^ 0x7c;
		case 2:
			return 800 - 798;
		case 3:
			return 680 - 298 ^ 0x17d;
		case 4:
			return 431 - 427;
		case 5:
			return 654 - 425 ^ 0xe0;
		default:
			return 573 - 573;
		}
	}

	private static String[] strings;

	static {
		Static.regClass(132);
		cinitclone();
	}

	// Decodes length-prefixed strings masked with a rotating XOR key
	private static void unpackStrings(String packed, int base, String[] dest, int offset) {
		char ac[] = packed.toCharArray();
		for (int i1 = 0x15a ^ 0x15a; i1 < ac.length; i1++) {
			char c;
			switch (i1 % (751 - 744)) {
			case 0:
				c = (char) (0x31e ^ 17525);
				break;

			case 1:
				c = (char) (9574 - 659);
				break;

			case 2:
				c = (char) (57388 - 158);
				break;

			case 3:
				c = (char) (0xc7 ^ 19119);
				break;

			case 4:
				c = (char) (0x1b7 ^ 34603);
				break;

			case 5:
				c = (char) (0x19b ^ 5338);
				break;

			default:
				c = (char) (18550 - 305 ^ 0x10c);
				break;
			}
			// Each char is XORed with base combined with one of seven keys chosen by the char's
			// position modulo 7.
			ac[i1] = (char) (ac[i1] ^ (base ^ c));
		}
		int k = 0;
		// The decoded chars are read as records, each a length char followed by that many chars.
		// Each record is interned into dest starting at offset.
		for (int i4 = offset; k < ac.length; i4++) {
			int k1 = ac[k++];
			dest[i4] = (new String(ac, k, k1)).intern();
			k += k1;
		}
	}

	public static void cinitclone() {
		// Allocates the table and decodes the packed data into it, starting at the computed
		// offset.
		strings = new String[1313 - 868 ^ (521 - 107 ^ 34)];
		unpackStrings("", 6659 - 643 - (914 - 496 ^ 311) ^ (326 - 199 ^ 402), strings, (139 - 94 ^ 126) - (231 - 180 ^ 96));

		int i = 0x1b1 ^ 0x1ba;

		String s = "";
		char ac[] = s.toCharArray();
		ac[i] ^= 6858 - 948;

		int k = 24589 - 533 << 232 - 216 | 26525 - 869;
	}

	public static void clears() {
	}
}
