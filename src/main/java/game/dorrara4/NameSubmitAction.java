/*
 * Shows the current palette text joined with a decoded suffix on the stored panel at 80, 120, but
 * only when that text is non-empty; the static block decodes the suffix once before any run.
 */
package game.dorrara4;

import e.Static;

public final class NameSubmitAction implements Action {
	private Screen panel;
	private static String[] strings;

	static {
		Static.regClass(81);
		cinitclone();
	}

	public NameSubmitAction(final Screen panel) {
		this.panel = panel;
	}

	public final void run() {
		// An empty palette text does nothing, and the text must be non-null or equals throws.
		if (!Screen.palette.text.equals("")) {
			Screen.showText(
					this.panel,
					Item4.joinLines(Screen.palette.text,
							NameSubmitAction.strings[0]),
					80,
					120);
		}
	}

	private static int constantFor(final int i) {
		switch (i) {
		case 1:
			return 67 ^ 66;
		case 2:
			return 847 - 845;
		case 3:
			return 545 - 542;
		case 4:
			return 193 ^ 197;
		case 5:
			return 0x14B ^ 0x14E;
		default:
			return 844 - 844;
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
				mask = 0xA1DE;
				break;
			case 1:
				mask = 0xB437;
				break;
			case 2:
				mask = 0xD403;
				break;
			case 3:
				mask = 0x3B3C;
				break;
			case 4:
				mask = 0x6439;
				break;
			case 5:
				mask = 0x4E58;
				break;
			default:
				mask = 0xBFB8;
				break;
			}
			// XOR with key ^ mask, where the mask cycles through seven values by index mod 7; for
			// example, index 8 uses the case 1 mask 0xB437.
			chars[index] ^= key ^ mask;
		}
		int index = 0;
		int position = start;
		while (index < chars.length) {
			final char len = chars[index];
			index++;
			// intern makes equal decoded entries share one String instance, and out must have a
			// slot for each entry from start onward.
			out[position] = new String(chars, index, len).intern();
			index += len;
			position++;
		}
	}

	public static void cinitclone() {
		NameSubmitAction.strings = new String[1];
		NameSubmitAction.decodeStrings(
				"",
				39105,
				NameSubmitAction.strings,
				0);
		"".toCharArray()[1] ^= 0x6929;
		int seed = 0x660A << 16 | 1278;
	}

	public static void clears() {
	}

}
