/*
 * Action that attaches its GameScreen to the MapScreen singleton, sets that screen's state to 1
 * with a false flag, and sets its title from a static table built by cinitclone during class
 * initialization.
 */
package game.dorrara;

import b.Static;

public final class ResetCallback implements Action {
	private GameScreen owner;

	public ResetCallback(GameScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void invoke() {
		MapScreen.getInstance().setGameScreen(this.owner);

		MapScreen.getInstance().setState((byte) 1, false);

		MapScreen.getInstance().title = strings[0];
	}

	private static String[] strings;

	private static int indexFor(int i) {
		switch (i) {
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

	// Unmasks data and splits it into length-prefixed strings stored from startIndex on.
	private static void decoderesetc(String data, int xorKey, String[] stringArray, int startIndex) {
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int keyMultiplier;
			switch (i % 7) {
				case 0:
					keyMultiplier = 48123;
					break;
				case 1:
					keyMultiplier = 44168;
					break;
				case 2:
					keyMultiplier = 15143;
					break;
				case 3:
					keyMultiplier = 48087;
					break;
				case 4:
					keyMultiplier = 50788;
					break;
				case 5:
					keyMultiplier = 34167;
					break;
				default:
					keyMultiplier = 48257;
					break;
			}
			// The mask is xorKey XORed with a constant chosen by position mod 7, so position 9
			// uses the case 2 constant.
			chars[i] ^= xorKey ^ keyMultiplier;
		}
		int pos = 0;
		int idx = startIndex;
		while (pos < chars.length) {
			// Each unmasked entry is a length char followed by that many chars; lengths must stay
			// within the data and stringArray needs one slot per entry from startIndex, or this
			// throws.
			int length = chars[pos++];
			stringArray[idx++] = new String(chars, pos, length).intern();
			pos += length;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		decoderesetc("", 62088, strings, 0);
		"".toCharArray()[4] ^= 23451;
		int keyVal = (24113 << 16) | 7643;
	}
	static {
		Static.regClass(190);

		cinitclone();
	}
	public static void clears() {
	}
}
