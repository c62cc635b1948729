/*
 * Action that wraps strings[0] to the current GameState font, shows it as a popup at (80, 120) for
 * the stored game, and then refreshes the screen. Loading the class registers it with Static under
 * 300 and fills strings through cinitclone, so the table is set up before any perform call.
 */
package game.dorrara;

import b.Static;

public final class ExitAction3 implements Action {
	private GameState game;

	public ExitAction3(final GameState game) {
		this.game = game;
	}

	public final void perform() {
		GameState.showPopup(this.game, GameItem.wrapText(GameState.current.font, strings[0]),
				80, 120);
		Game.refreshScreen();
	}

	private static int codeFor(int c) {
		switch (c) {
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

	static {
		Static.regClass(300);
		ExitAction3.cinitclone();
	}

	// Each entry of the packed data is a length char followed by that many chars.
	private static void decodeStrings(String data, int seed, String[] arr, int offset) {
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 7) {
			case 0:
				key = 17454;
				break;
			case 1:
				key = 34854;
				break;
			case 2:
				key = 43139;
				break;
			case 3:
				key = 32312;
				break;
			case 4:
				key = 12373;
				break;
			case 5:
				key = 13372;
				break;
			default:
				key = 26088;
			}
			chars[i] ^= seed ^ key;
		}
		int idx = 0;
		int slot = offset;
		while (idx < chars.length) {
			char len = chars[idx++];
			arr[slot++] = new String(chars, idx, len).intern();
			idx += len;
		}
	}

	private static String[] strings;

	public static void cinitclone() {
		strings = new String[1];
		ExitAction3.decodeStrings(
				"",
				51422,
				strings, 0);

		"".toCharArray()[8] ^= 28325;
		final int marker = 16022 << 16 | 2143;
	}

	public static void clears() {
	}
}
