/*
 * Shows a message built from the shared input box: run3 acts only when GameContext.inputBox holds
 * text, joining that text with decodedStrings[0] through ItemInfo5.joinLines and showing it for
 * the owning context. The static block calls Static.regClass(46) and fills decodedStrings before
 * any instance exists.
 */
package game.dorrara7;

import h.Static;

public final class ChatNotifier implements Command2 {
	private GameContext owner;

	public ChatNotifier(GameContext context) {
		this.owner = context;
	}

	@Override
	public final void run3() {
		// Empty input skips the call, so no message is built from the stored string alone.
		if (!GameContext.inputBox.text.equals("")) {
			GameContext.showMessage(
					this.owner, ItemInfo5.joinLines(GameContext.inputBox.text, decodedStrings[0]),
					80, 120);
		}

	}

	private static String[] decodedStrings;

	private static int codeFor(int variable) {
		int local = 0;
		switch (variable) {
		case 1:
			local = 1;
			break;
		case 2:
			local = 2;
			break;
		case 3:
			local = 3;
			break;
		case 4:
			local = 4;
			break;
		case 5:
			local = 5;
			break;
		}
		return local;
	}

	// XOR-decodes src, then splits it into length-prefixed strings stored from dst[index] on
	static private void decodeInto(String src, int key, String[] dst, int index) {
		char[] array = src.toCharArray();
		for (int i = 0; i < array.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 54200;
				break;
			case 1:
				mask = 61979;
				break;
			case 2:
				mask = 20772;
				break;
			case 3:
				mask = 15635;
				break;
			case 4:
				mask = 61924;
				break;
			case 5:
				mask = 64373;
				break;
			default:
				mask = 37001;
				break;
			}
			array[i] = (char) (array[i] ^ (mask ^ key));
		}
		int read = 0;
		while (read < array.length) {
			// Decoded chars are read as runs of a length char n and then n chars, so
			// [2,'a','b',1,'c'] yields "ab" at dst[index] and "c" at dst[index+1].
			int n = array[read];
			read++;
			dst[index] = new String(array, read, n).intern();
			read += n;
			index++;
		}
	}

	public static void cinitclone() {
		decodedStrings = new String[1];

		char[] encoded = "".toCharArray();
		decodeInto("", 32385, decodedStrings, 0);
		encoded[11] = (char) (encoded[11] ^ 21294);

		int key = 22545 << 16 | 17084;

	}

	public static void clears() {
	}

	static {
		Static.regClass(46);
		cinitclone();
	}
}
