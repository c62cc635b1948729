/*
 * Checks the player's dataKey. A negative key shows a message. Otherwise one byte is sent through
 * PacketSender, the current world's saved value chooses between a flushed and an unflushed send,
 * and the menu closes.
 */
package dorrara;

import unnamed.Static;

public final class TimeCheckAction implements Action {
	static {
		Static.regClass(83);
		cinitclone();
	}

	private ConfirmActionTask owner;
	private static String[] strings;

	private static int switchValue(int selector) {
		switch(selector) {
		case 1:
			return 0x16d ^ 0x16c;
		case 2:
			return 0x29e ^ 0x29c;
		case 3:
			return 644 - 379 ^ 0x10a;
		case 4:
			return 0x1ed ^ 0x1e9;
		case 5:
			return 222 - 168 ^ 0x33;
		default:
			return 598 - 598;
		}
	}

	public TimeCheckAction(ConfirmActionTask confirmationDialog) {
		this.owner = confirmationDialog;
	}

	public final void run5() {
		// Zero counts as valid; only negative keys stop here, and this path leaves the menu open.
		if(Game.display.player.dataKey < 0L) {
			Game.showMessage(strings[(0x321 ^ 0x2cc) - (0x1fb ^ 0x2f) ^ (0x2b7 ^ 0x2ae)]);
		} else {
			long key = Game.display.player.dataKey;
			Game.display.player.dataKey = key;
			// Both branches send the value 1; they differ only in which sender call is used.
			if(Board.saveData[Board.worldIndex] == (59 - 34 ^ 0xc)) {
				PacketSender.getInstance().sendByteFlush(444 - 443);
			} else {
				PacketSender.getInstance().sendByteUnflushed(0x22f ^ 0x22e);
			}

			Game.closeMenu();
		}
	}

	// XOR-decodes length-prefixed strings from source into target, starting at offset
	private static void fillStrings(String source, int key, String[] target, int offset) {
		char[] chars = source.toCharArray();

		// Every char is XORed with key and with one of seven masks, chosen by its position mod 7.
		for(int pos = 663 - 663; pos < chars.length; ++pos) {
			int mask;
			switch(pos % (404 - 331 ^ 0x4e)) {
			case 0:
				mask = 26982 - 673;
				break;
			case 1:
				mask = 55214 - 179 ^ 0x16d;
				break;
			case 2:
				mask = 9434 - 214;
				break;
			case 3:
				mask = 37428 - 453 ^ 0x14e;
				break;
			case 4:
				mask = 62912 - 935;
				break;
			case 5:
				mask = 39825 - 166;
				break;
			default:
				mask = 1439 - 858;
			}

			chars[pos] ^= key ^ mask;
		}

		int index = 997 - 997;

		// The decoded chars form records of one length char followed by that many chars, each
		// stored in the next slot from offset. A length past the end throws
		// IndexOutOfBoundsException.
		for(int slot = offset; index < chars.length; ++slot) {
			char length = chars[index];
			String value = new String(chars, index + 1, length);
			target[slot] = value.intern();
			index += length + 1;
		}

	}

	public static void clears() {
	}

	public static void cinitclone() {
		strings = new String[913 - 476 ^ (0x334 ^ 0x280)];
		fillStrings("", 920 - 772 ^ (40379 - 198 ^ 0x12a), strings, 1150 - 666 ^ 1055 - 571);
		"".toCharArray()[473 - 372 ^ 0x61] ^= 16318 - 114;
		int packed = 28911 - 264 << 43 - 27 | 1257 - 546;
	}
}
