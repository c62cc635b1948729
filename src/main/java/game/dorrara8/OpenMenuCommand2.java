/*
 * Shows one confirmation prompt taken from its string table, with a reset task built around this
 * command as the accept action.
 */
package game.dorrara8;

import j.Static;

public final class OpenMenuCommand2 implements Action {

	static {
		Static.regClass(205);
		cinitclone();
	}

	public OpenMenuCommand2(Board board) {
		super();
	}

	public final void run4() {
		// Every call builds a fresh reset task, so no task object is reused between prompts.
		GameCanvas.showConfirm(strings[0], new ResetTask5(this));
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
				mask = 58620;
				break;
			case 1:
				mask = 46164;
				break;
			case 2:
				mask = 10731;
				break;
			case 3:
				mask = 39946;
				break;
			case 4:
				mask = 56200;
				break;
			case 5:
				mask = 4227;
				break;
			default:
				mask = 45622;
				break;
			}
			chars[pos] ^= key ^ mask;
		}

		// This evaluates to 0 (181 ^ 181), so decoding begins with the first length character.
		int pos = 678 - 497 ^ 181;
		int index = offset;
		// Each record is a length character followed by that many characters. Each string is
		// interned and stored from offset onward.
		while (pos < chars.length) {
			char length = chars[pos++];
			out[index++] = (new String(chars, pos, length)).intern();
			pos += length;
		}
	}

	public static void cinitclone() {
		// One slot, matching the single index run4 reads.
		strings = new String[1];
		decodeStrings("", 43158, strings, 0);
		"".toCharArray()[6] ^= 32337;
		int i = 0x69DB68BB;
	}

	public static void clears() {
	}

}
