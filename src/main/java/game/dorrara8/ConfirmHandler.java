/*
 * Reads two integers from text editors. When both parse, it shows a confirmation whose accept
 * action carries both values and the target screen. Otherwise it shows a message from a four-entry
 * string table that the static initializer fills.
 */
package game.dorrara8;

import j.Static;

public final class ConfirmHandler implements Action {
	private final TextEditor minInput;
	private final TextEditor maxInput;
	private final GameItem screen;

	static {
		Static.regClass(206);
		cinitclone();
	}

	public ConfirmHandler(TextEditor minInput, TextEditor maxInput, GameItem screen) {
		super();
		this.minInput = minInput;
		this.maxInput = maxInput;
		this.screen = screen;
	}

	public final void run4() {
		int min = 0;
		int max = 0;

		// Any parse failure, such as empty or non-numeric text, shows the first message and stops.
		try {
			min = Integer.parseInt(this.minInput.getText().trim());
			max = Integer.parseInt(this.maxInput.getText().trim());
		} catch (Exception e) {
			GameCanvas.showMessage(strings[0]);
			return;
		}

		// Only min < max is rejected. For example, 10 and 5, or 7 and 7, go on to the
		// confirmation.
		if (min < max) {
			GameCanvas.showMessage(strings[1]);
			return;
		} else {
			// The prompt shows the trimmed min text rather than the parsed number.
			GameCanvas.showConfirm(strings[2] + this.minInput.getText().trim()
					+ strings[3], new RangeConfirmAction(this, this.screen,
					min, max));
		}
	}

	private static String[] strings;

	private static int mapSmallConstant(int value) {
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

	// Unmasks the data with a rotating XOR key, then splits it into length-prefixed strings.
	private static void decodeStrings(String data, int key, String[] out,
			int offset) {
		char[] chars = data.toCharArray();

		for (int pos = 0; pos < chars.length; ++pos) {
			int mask;
			switch (pos % 7) {
			case 0:
				mask = 25054;
				break;
			case 1:
				mask = 39666;
				break;
			case 2:
				mask = 41323;
				break;
			case 3:
				mask = 49841;
				break;
			case 4:
				mask = 5893;
				break;
			case 5:
				mask = 59710;
				break;
			default:
				mask = 26818;
				break;
			}
			chars[pos] ^= key ^ mask;
		}

		int pos = 0;
		int index = offset;
		// Each record is one length character followed by that many characters. Strings are
		// interned and stored in order starting at offset.
		while (pos < chars.length) {
			char length = chars[pos++];
			out[index++] = (new String(chars, pos, length)).intern();
			pos += length;
		}
	}

	public static void cinitclone() {
		// Four slots, matching indexes 0 to 3 read by run4.
		strings = new String[4];
		decodeStrings("", 39530, strings, 0);
		"".toCharArray()[10] ^= 11463;
		int i = 0x3AE3692B;
	}

	public static void clears() {
	}

}
