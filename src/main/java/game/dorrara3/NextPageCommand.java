/*
 * Offers a confirmation leading to a ScrollDownAction only while the board's index is below its
 * item count; at or past the end, execute does nothing. The prompt text is strings[0], set up once
 * by the static initializer through decodeStrings, which XORs each character and splits the result
 * into length-prefixed entries.
 */
package game.dorrara3;

import d.Static;

public final class NextPageCommand implements Action {

	public final Board state;
	private static String[] strings;

	static {
		Static.regClass(207);
		cinitclone();
	}

	public NextPageCommand(Board board) {
		this.state = board;
	}

	@Override
	@SuppressWarnings("all")
	public void execute() {
		// With 10 items, index 9 still shows the prompt and index 10 does not.
		if (state.index < state.items.size()) {
			Game2.showConfirm(strings[0], new ScrollDownAction(this));
		}
	}

	// Unused: returns 1..5 unchanged, anything else as 0.
	private static int normalizeIndex(int value) {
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

	// Each decoded entry is a length char followed by that many chars.
	private static void decodeStrings(String encoded, int key, String[] target, int offset) {
		char[] decoded = encoded.toCharArray();

		for (int i = 0; i < decoded.length; ++i) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 0xc658;
					break;
				case 1:
					mask = 0x8b31;
					break;
				case 2:
					mask = 0xb5c1;
					break;
				case 3:
					mask = 0xf61f;
					break;
				case 4:
					mask = 0xdb82;
					break;
				case 5:
					mask = 0xc432;
					break;
				default:
					mask = 0xb607;
			}
			decoded[i] = (char) (decoded[i] ^ mask ^ key);
		}

		int j = 0;
		int k = offset;

		while (j < decoded.length) {
			// The length char is consumed before the text, so j then points at the entry's first
			// character and skips past it afterwards.
			char len = decoded[j++];
			target[k++] = new String(decoded, j, len).intern();
			j += len;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 4303, strings, 0);
		"".toCharArray()[21] ^= 0x2bd6;
		int marker = 0x77f17bcd;
	}

	public static void clears() {
	}
}
