/*
 * Builds a confirmation prompt: the static block decodes the prompt text into strings once, and
 * each run passes that text to Game.showConfirm with a ResetAction11 wrapping this action as the
 * follow-up.
 */
package game.dorrara4;

import e.Static;

public final class ButtonAction implements Action {
	private static String[] strings;

	static {
		Static.regClass(82);
		cinitclone();
	}

	/**
	 * The game state argument is not stored, so each instance carries no data of its own.
	 */
	public ButtonAction(final GameState gs) {
	}

	public final void run() {
		Game.showConfirm(ButtonAction.strings[0], new ResetAction11(this));
	}

	private static int constantFor(final int i) {
		switch (i) {
		case 1:
			return 107 ^ 106;
		case 2:
			return 147 ^ 145;
		case 3:
			return 458 ^ 457;
		case 4:
			return 0x35F ^ 0x35B;
		case 5:
			return 649 - 644;
		default:
			return 740 - 740;
		}
	}

	// Each decoded entry is a length char followed by that many chars.
	private static void decodeStrings(final String encoded, final int key,
			final String[] out, final int start) {
		final char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 7) {
			case 0:
				mask = 11213;
				break;
			case 1:
				mask = 0xF8E6;
				break;
			case 2:
				mask = 0x2E8F;
				break;
			case 3:
				mask = 0x8879;
				break;
			case 4:
				mask = 0x2ECD;
				break;
			case 5:
				mask = 0xD1CD;
				break;
			default:
				mask = 0xCCE2;
				break;
			}
			// Each char is XORed with key ^ mask, where the mask is picked by position mod 7, so
			// the same seven masks repeat along the string; the compound assignment keeps only the
			// low 16 bits.
			chars[index] ^= key ^ mask;
		}
		int index = 0;
		int position = start;
		while (index < chars.length) {
			final char len = chars[index];
			index++;
			out[position] = new String(chars, index, len).intern();
			index += len;
			position++;
		}
	}

	public static void cinitclone() {
		ButtonAction.strings = new String[1];
		ButtonAction.decodeStrings(
				"",
				13215,
				ButtonAction.strings,
				0);
		"".toCharArray()[0] ^= 13045;
		int seed = 10803 << 16 | 0x2798;
	}

	public static void clears() {
	}

}
