/*
 * Shows a confirmation with the single message in strings and hands it a ResumeGameAction2 built
 * around this handler. The Board passed to the constructor is not kept. The message table is
 * filled once by the static initializer through decodeStrings, which XORs each character and then
 * splits the result into length-prefixed entries.
 */
package game.dorrara3;

import d.Static;

public final class Handler2 implements Action {

	private static String[] strings;

	static {
		Static.regClass(205);
		cinitclone();
	}

	public Handler2(Board board) {
	}

	@Override
	@SuppressWarnings("all")
	public void execute() {
		Game2.showConfirm(strings[0], new ResumeGameAction2(this));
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
		char[] chars = encoded.toCharArray();

		for (int i = 0; i < chars.length; ++i) {
			int mask;
			// The mask repeats every seven characters, and the key is XORed into every character
			// as well.
			switch (i % 7) {
				case 0:
					mask = 0xe4fc;
					break;
				case 1:
					mask = 0xb454;
					break;
				case 2:
					mask = 0x29eb;
					break;
				case 3:
					mask = 0x9c0a;
					break;
				case 4:
					mask = 0xdb88;
					break;
				case 5:
					mask = 0x1083;
					break;
				default:
					mask = 0xb236;
			}
			chars[i] = (char) (chars[i] ^ mask ^ key);
		}

		int i = 0;
		int j = offset;

		while (i < chars.length) {
			// Each entry starts with its length char, so j advances one slot per entry and target
			// needs room from offset for every entry.
			char len = chars[i++];
			target[j++] = new String(chars, i, len).intern();
			i += len;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 43158, strings, 0);
		"".toCharArray()[6] ^= 32337;
		int marker = 0x69db68bb;
	}

	public static void clears() {
	}
}
