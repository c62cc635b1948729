/*
 * Action that removes one slot entry. It sends the slot's slotB value with a 0 byte through the
 * packet sender, shows a notice whose text comes from a one-entry string table built in the static
 * initialiser, and removes the board entry at the index captured when the action was created.
 */
package dorrara;

import unnamed.Static;

public final class RemoveItemAction3 implements Action {

	private final int index;
	private final SlotData slot;
	private Board2 board;
	private static String[] strings;
	static {
        Static.regClass(45);
        cinitclone();
    }

	/**
	 * The index is fixed here, so if the board's list shrinks before run5 runs, removeElementAt
	 * may get an out-of-range index and throw.
	 */
	public RemoveItemAction3(Board2 board, SlotData slot, int index) {
		this.board = board;
		this.slot = slot;
		this.index = index;
	}

	public final void run5() {
		// The message goes out before the local entry is removed.
		PacketSender.getInstance().sendShortByteFlush2(slot.slotB,
				(byte) 0);
		Game.showNotice(strings[0], true);
		board.entries.removeElementAt(index);
	}

	/**
	 * Returns i for 1 through 5 and 0 for anything else.
	 */
	private static int pickValue(int i) {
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
					c = 48433;
					break;
				case 1:
					c = 48519;
					break;
				case 2:
					c = 32725;
					break;
				case 3:
					c = 35341;
					break;
				case 4:
					c = 48703;
					break;
				case 5:
					c = 35110;
					break;
				default:
					c = 36699;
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
	 * Allocates the one-slot notice table and fills it through the decoder.
	 */
	public static void cinitclone() {
		strings = new String[1];
		decodeStringTable("", 59914, strings, 0);
		"".toCharArray()[2] ^= 8992;
		int id = 0x05eb016a;
	}

    public static void clears() {
    }
}
