/*
 * Action that opens the shared message screen and then makes it the active screen. The screen gets
 * a text from a decoded string table and a QuantityCommand holding this task's quantity. The table
 * is built once, when the class loads: the static block registers the class number with Static and
 * then calls cinitclone. cinitclone decodes into the one-slot array that execute reads as
 * strings[0].
 */
package game.dorrara3;

import d.Static;

public final class OpenScreenTask implements Action {
	private final int quantity;
	private static String[] strings;

	static {
		Static.regClass(295);
		cinitclone();
	}

	/**
	 * The board argument is not stored; only the quantity reaches the command.
	 */
	public OpenScreenTask(Board2 board, int quantity) {
		this.quantity = quantity;
	}

	public final void execute() {
		(Game2.messageScreen).start(strings[0], new QuantityCommand(this, this.quantity), 3, 10, true);
		Game2.activeScreen = Game2.messageScreen;
	}

	private static int indexOrZero(int value) {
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

	// Decodes length-prefixed strings from the encoded data into the target array.
	private static void decodeStrings(String data, int key, String[] target, int offset) {
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			// Each char is XORed with the key and with one of seven masks chosen by its position
			// modulo 7, so positions 0, 7 and 14 share a mask.
			switch (i % 7) {
				case 0:
					mask = 38627;
					break;
				case 1:
					mask = 58886;
					break;
				case 2:
					mask = 0x6BDE;
					break;
				case 3:
					mask = 0x157C;
					break;
				case 4:
					mask = 0x56AB;
					break;
				case 5:
					mask = 61589;
					break;
				default:
					mask = 3873;
					break;
			}
			chars[i] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		// After unmasking, each record is a length char followed by that many chars. For example,
		// chars 2,'a','b',1,'c' give "ab" at offset and "c" at offset+1.
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			target[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone() {
		// The table has a single slot, so the decoded data can hold at most one record.
		strings = new String[1];
		decodeStrings("", 27479, strings, 0);
		"".toCharArray()[3] ^= 17141;
		int unused = (8105 << 16) | 5231;
	}

	public static void clears() {
	}
}
