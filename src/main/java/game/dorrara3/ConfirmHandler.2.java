/*
 * Reads two whole numbers from text fields and, if the start is at least the end, asks for
 * confirmation before running an ActivateAction that carries both numbers and the entry. All
 * messages come from a four-entry strings table filled once by the static initializer: entries 0
 * and 1 are the error texts, and 2 and 3 wrap the start text in the prompt.
 */
package game.dorrara3;

import d.Static;

public final class ConfirmHandler implements Action {

	private final TextInputField startField;
	private final TextInputField endField;
	private final ItemEntry screen;
	private static String[] strings;

	static {
		Static.regClass(206);
		cinitclone();
	}

	public ConfirmHandler(TextInputField start, TextInputField end, ItemEntry entry) {
		this.startField = start;
		this.endField = end;
		this.screen = entry;
	}

	@Override
	@SuppressWarnings("all")
	public void execute() {
		int startFrame = 0;
		int endFrame = 0;
		try {
			startFrame = Integer.parseInt(this.startField.getText().trim());
			endFrame = Integer.parseInt(this.endField.getText().trim());
		} catch (Exception ex) {
			Game2.showMessage(strings[0]);
			return;
		}
		// Start 5 with end 8 is rejected with strings[1]; 8 and 5, or two equal values, go on to
		// the prompt.
		if (startFrame < endFrame) {
			Game2.showMessage(strings[1]);
			return;
		}
		// The prompt shows the trimmed text as typed, not the parsed number, so 007 appears as 007
		// while the action gets 7.
		Game2.showConfirm(new StringBuffer(strings[2]).append(this.startField.getText().trim()).append(strings[3]).toString(), new ActivateAction(this,
				this.screen, startFrame, endFrame));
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
		char[] decodedChars = encoded.toCharArray();

		for (int i = 0; i < decodedChars.length; ++i) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 0x61de;
					break;
				case 1:
					mask = 0x9af2;
					break;
				case 2:
					mask = 0xa16b;
					break;
				case 3:
					mask = 0xc2b1;
					break;
				case 4:
					mask = 0x1705;
					break;
				case 5:
					mask = 0xe93e;
					break;
				default:
					mask = 0x68c2;
			}
			decodedChars[i] = (char) (decodedChars[i] ^ mask ^ key);
		}

		int pos = 0;
		int idx = offset;

		while (pos < decodedChars.length) {
			char len = decodedChars[pos++];
			target[idx++] = new String(decodedChars, pos, len).intern();
			pos += len;
		}
	}

	public static void cinitclone() {
		strings = new String[4];
		decodeStrings("", 0x996a, strings, 0);
		"".toCharArray()[10] ^= 11463;
		int marker = 0x3ae3692b;
	}

	public static void clears() {
	}
}
