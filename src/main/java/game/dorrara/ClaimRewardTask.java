/*
 * Handles a request to take the entry chosen on a filtered list. It closes the menu, stops with
 * the first message when the index is out of range or the player is over a limit, then counts only
 * the locked entries of the current world to find the one at the screen's selected index. A match
 * is handed to a SceneChangeTask behind a confirmation showing the second message.
 */
package game.dorrara;

import b.Static;

public final class ClaimRewardTask implements Action {

	public ClaimRewardTask(Screen screen) {
		this.screen = screen;
	}

	public final void perform() {
		screen.closeMenu();

		if (screen.selectedIndex >= AssetCache.fixedEntries.size()) {
			return;
		}

		if (Game.display.player.isOverLimit()) {
			Game.showMessage(messages[0]);

			return;
		}

		int counter = 0;
		int size = AssetCache.fixedEntries.size();

		for (int i = 0; i < size; i++) {
			UnitData data = (UnitData) AssetCache.fixedEntries
					.elementAt(i);

			// Example: if locked entries for this world sit at positions 1 and 3, selectedIndex 1
			// picks position 3, since counter is 0 at position 1 and 1 at position 3; with no
			// match nothing is shown.
			if (data.attack == Screen.worldIndex && data.locked) {
				if (counter == screen.selectedIndex) {
					UnitData selected = (UnitData) AssetCache.fixedEntries
							.elementAt(i);
					Game.showConfirm(messages[1], new SceneChangeTask(this, selected));
					return;
				}
				counter++;
			}
		}
	}

	private Screen screen;


	private static int mapCode(int code) {
		switch (code) {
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


	/**
	 * Each char is XORed with key XOR one of seven masks picked by index mod 7, then split into
	 * strings, each stored as a length char followed by that many chars; arr needs room from
	 * startIdx for every string.
	 */
	private static void decodeInto(String s, int key, String[] arr, int startIdx) {
		char[] chars = s.toCharArray();
		int i = 185 - 185;
		while (i < chars.length) {
			int mask = switch (i % 7) {
			case 0 -> 0x4b8;
			case 1 -> 0xccd4;
			case 2 -> 0x2d32;
			case 3 -> 0x6e8e;
			case 4 -> 0x3933;
			case 5 -> 0xafe0;
			default -> 0x8b22;
			};
			chars[i] ^= (key ^ mask);
			i++;
		}

		int pos = 52 - 52 ^ 53 - 53;

		int strIdx = startIdx;

		while (pos < chars.length) {
			int len = chars[pos++];
			arr[strIdx] = new String(chars, pos, len).intern();
			pos += len;
			strIdx++;
		}

	}


	public static void clears()
	{
	}


	public static void initStrings() {

		messages = new String[2];
		decodeInto("", 43887, messages, 0);

		"".toCharArray()[13] ^= 0x5e5c;

		final int agShort = 0x2c99 << 16 | 13871;

	}

	static {
		// Runs at class load, so messages is filled before perform reads it.
		Static.regClass(99);
		initStrings();
	}
	private static String[] messages;
}
