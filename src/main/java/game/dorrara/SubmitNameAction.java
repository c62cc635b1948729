/*
 * An Action that reads the static GameState.form text and wraps it with GameItem.wrapLines, using
 * the first decoded string. It passes the result to GameState.showText along with the held
 * GameState and 80, 120. Empty text returns early, so nothing is shown. The strings are built in
 * the static block after registering with Static under 46.
 */
package game.dorrara;

import b.Static;

public final class SubmitNameAction
				implements Action {

	private GameState owner;

	public SubmitNameAction(GameState host) {
		owner = host;
	}

	public final void perform() {
		// Only an exactly empty text stops here; text of spaces still goes on to be wrapped and
		// shown.
		if (GameState.form.text.equals("")) {
			return;
		}
		GameState.showText(owner, GameItem.wrapLines(
						GameState.form.text, lookupStrings[0]), 80, 120);
	}

	public static void clears() {
	}
	private static int selectValue(int key) {
		int v;
		switch (key) {
			case 0x3:
				v = 3;
				break;

			case 4:
				v = 4;
				break;

			case 2:
				v = 2;
				break;

			case 5:
				v = 5;
				break;

			case 1:
				v = 1;
				break;

			default:
				v = 0;
		}
		return v;
	}

	// XOR-decodes the packed table: each entry is a length char followed by that many chars
	private static void decodeStrings(String s, int n, String[] arr, int c) {
		int i;
		char[] arr2 = s.toCharArray();
		// The per-char key repeats every 7 positions and is combined with n.
		for (i = 0; i < arr2.length; i++) {
			int v7;
			switch (i % 7) {
				case 0:
					v7 = 0xD3B8;
					break;

				case 1:
					v7 = 0xF21B;
					break;

				case 2:
					v7 = 0x5124;
					break;

				case 3:
					v7 = 0x3D13;
					break;

				case 4:
					v7 = 0xF1E4;
					break;

				case 5:
					v7 = 0xFB75;
					break;

				default:
					v7 = 0x9089;
					break;
			}
			arr2[i] = (char) (arr2[i] ^ (n ^ v7));
		}
		// Reads a length char, then copies that many chars into one interned entry.
		i = 0;
		while (i < arr2.length) {
			int v13 = arr2[i];
			i++;
			arr[c] = new String(arr2, i, v13).intern();
			i += v13;
			c++;
		}
	}
	private static String[] lookupStrings;

	static {
		Static.regClass(46);
		cinitclone();
	}

	public static void cinitclone() {
		// One slot, for the argument passed to wrapLines.
		lookupStrings = new String[1];
		decodeStrings("", 0x7E81, lookupStrings, 0);
		final char[] v3 = "".toCharArray();
		v3[11] ^= 0x532E;
		final int v4 = 0x5811 << 16 | 0x42BC;
	}

}
