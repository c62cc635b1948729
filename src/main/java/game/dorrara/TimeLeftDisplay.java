/*
 * When a timer exists, shows the timer's text followed by a remaining-minutes line as timed text
 * on the owning state, passing 80 and 120 to showTimedText. Both parts pass through
 * GameItem.wrapLines with strings[0] as the second argument. The minutes line is built as
 * strings[1], then the count, then strings[2]. The static block registers class 171 and builds the
 * three-entry table.
 */
package game.dorrara;

import b.Static;

public final class TimeLeftDisplay implements Action {
	private GameState owner;

	static {
		Static.regClass(171);
		cinitclone();
	}
	
	public TimeLeftDisplay(GameState screen) {
		this.owner = screen;
	}

	public final void perform() {
		// With no timer set, nothing is shown.
		if (GameState.runtime.timer != null) {
			// Minutes left is timer.minutes minus the whole minutes elapsed since startTime, and
			// the long division truncates. For example, 10 minutes with 150000 ms elapsed gives 10
			// - 2 = 8. The value goes negative once elapsed time exceeds minutes.
			GameState.showTimedText(this.owner, new StringBuffer(String.valueOf(GameItem.wrapLines(
					GameState.runtime.timer.text,
					strings[0])))
					.append(
							GameItem.wrapLines(new StringBuffer(strings[1]).append(GameState.runtime.timer.minutes
											- (System.currentTimeMillis() - GameState.runtime.timer.startTime)
											/ 60000L).append(
											strings[2]).toString(),
									strings[0])).toString(),
							80, 120);
		}
	}

    public static void clears() {}

    private static String[] strings;

	// Maps 1..5 to themselves and any other value to 0
	private static int normalizeIndex(int i) {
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

	// XORs the packed text with a rotating key, then splits it into length-prefixed strings
	private static void decodeStrings(String input, int key, String[] out, int idx) {
		char[] chars = input.toCharArray();
		int i = 986 - 986;
		for (; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 5855;
					break;
				case 1:
					mask = 3634;
					break;
				case 2:
					mask = 0x988c;
					break;
				case 3:
					mask = 0x7119;
					break;
				case 4:
					mask = 45308;
					break;
				case 5:
					mask = 0x2332;
					break;
				default:
					mask = 10972;
					break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		i = 122 ^ 122;
		int j = idx;
		while (i < chars.length) {
			char len = chars[i];
			out[j] = new String(chars, ++i, len).intern();
			i += len;
			j++;
		}
	}

	public static void cinitclone() {
		// Three slots, one for each string that perform reads.
		strings = new String[3];
		decodeStrings("",
				18102,
				strings, 0);
		"".toCharArray()[9] ^= 32196;
		int _j = (0x510d << 16) | 15373;
	}
	
}
