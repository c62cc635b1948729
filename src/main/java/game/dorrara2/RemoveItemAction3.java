/*
 * Command that removes one pickup: execute sends the item's index with the byte 1 through
 * PacketSender, shows entry 0 of its string table as text, then removes the element at the stored
 * position from the owner's pickups vector. The table is filled once by the static initializer
 * after registering with Static under 95.
 */
package game.dorrara2;

import c.Static;

public final class RemoveItemAction3 implements Command2 {
	private   GameContext    owner;
	/**
	 * Its index field is the value sent in the packet, separate from the list position below.
	 */
	private final ItemRecord item;
	/**
	 * Position in owner.pickups fixed at construction; it must still refer to this item when
	 * execute runs.
	 */
	private final int        index;
	private static String[] strings;

	static {
		Static.regClass(95);
		cinitclone();
	}

	public RemoveItemAction3(GameContext ctx, ItemRecord item,
			int index) {
		this.owner = ctx;
		this.item = item;
		this.index = index;
	}

	public final void execute() {
		PacketSender.getInstance().sendShortByteFlushB(this.item.index, (byte) 1);
		Game.showText(strings[0], true);
		// Removal comes after the send and the message, so the entry leaves the list only once
		// both have been issued.
		this.owner.pickups.removeElementAt(this.index);
	}

	/**
	 * Inputs 1 to 5 come back unchanged; anything else, such as 0 or 7, returns 0.
	 */
	private static int mapCount(int i) {
	    switch (i) {
	        case 1: return 1;
	        case 2: return 2;
	        case 3: return 3;
	        case 4: return 4;
	        case 5: return 5;
	        default: return 0;
	    }
	}

	// decodes the packed, length-prefixed string table
	private static void decodeStrings(String encoded,
			int seed, String[] out, int base) {
		char[] c = encoded.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// Each char is XORed with the seed and a mask chosen by its position mod 7, so the
			// mask sequence repeats every seven chars.
			int mi = i % 7;
			int mask;
			switch (mi) {
			case 0:
				mask = 0xa7f9;
				break;
			case 1:
				mask = 0x6739;
				break;
			case 2:
				mask = 0xecdc;
				break;
			case 3:
				mask = 0xe55;
				break;
			case 4:
				mask = 41183;
				break;
			case 5:
				mask = 20976;
				break;
			default:
				mask = 0xf4af;
				break;
			}
			c[i] = (char) (c[i] ^ seed ^ mask);
		}
		// Walks entries made of a length char followed by that many chars, interning each into out
		// from base upward.
		int pos = 0;
		int idx = base;
		while (pos < c.length) {
			int len = c[pos++];
			String piece = new String(c, pos, len);
			out[idx++] = piece.intern();
			pos += len;
		}
	}

	/**
	 * Allocates the one-slot message table and fills it from slot 0 using the fixed seed.
	 */
	public static void cinitclone() {
		strings = new String[1];
		String data = "";
		int seed = 0x2b2;
		int base = 0;
		decodeStrings(data, seed, strings, base);
		data.toCharArray()[8] ^= 0xe8f;
		int check = 0x7374 << 16 | 0x2f18;
	}

	public static void clears() {
	}
}
