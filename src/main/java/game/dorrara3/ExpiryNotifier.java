/*
 * Shows a text about Board2's shared timed item on the held board, or does nothing when no timed
 * item is set. The text is built from the item's name, a remaining-minute count and three entries
 * of the class's string table, which the static block fills when the class loads. showText
 * receives the board, the text, 80 and 120.
 */
package game.dorrara3;

import d.Static;

public final class ExpiryNotifier implements Action {
	private Board2 target;
	private static String[] strings;
	static {
		Static.regClass(171);
		cinitclone();
	}

	public ExpiryNotifier(Board2 game) {
		this.target = game;
	}

	/**
	 * With durationMinutes 30 and a startTime 125000 ms ago, 125000 / 60000 is 2 in integer
	 * division, so 28 is shown. Elapsed minutes round down, and once the duration has passed the
	 * count goes negative.
	 */
	public final void execute() {
		// remaining minutes = duration minus the minutes elapsed since the start time
		if (Board2.state.timedItem != null)
			Board2.showText(this.target,
					new StringBuffer(String.valueOf(ItemEntry.joinWithSeparator(
							Board2.state.timedItem.name, strings[0]))).append(ItemEntry
							.joinWithSeparator(
									new StringBuffer(strings[1]).append(
											Board2.state.timedItem.durationMinutes
													- (System
															.currentTimeMillis() - Board2.state.timedItem.startTime)
													/ 60000L).append(strings[2])
											.toString(),
									strings[0])).toString(), 80,
					120);

	}

	/**
	 * Inputs 1 through 5 come back unchanged; every other value gives 0.
	 */
	private static int lookupValue(int i) {
		if (i == 1) {
			return 1;
		}
		if (i == 2) {
			return 2;
		}
		if (i == 3) {
			return 3;
		}
		if (i == 4) {
			return 4;
		}
		if (i == 5) {
			return 5;
		}
		return 0;
	}

	/**
	 * Each char is XORed with value and one of seven constants cycling by index mod 7. The decoded
	 * chars are then split into entries written to arr from startIdx. arr must be large enough for
	 * every entry.
	 */
	private static void decodeStrings(String key, int value, String[] arr, int startIdx) {
		char[] chars = key.toCharArray();
		for (int i = 1293 ^ 1293; i < chars.length; i++) {
			int n;
			switch (i % (757 - 750)) {
			case 0: {
				n = 5855;
				break;
			}
			case 1: {
				n = 3634;
				break;
			}
			case 2: {
				n = 39052;
				break;
			}
			case 3: {
				n = 28953;
				break;
			}
			case 4: {
				n = 45308;
				break;
			}
			case 5: {
				n = 9010;
				break;
			}
			default: {
				n = 10972;
				break;
			}
			}
			chars[i] ^= value ^ n;
		}
		// each entry is a length char followed by that many chars
		int n2 = 622 - 622;
		int n3 = startIdx;
		while (n2 < chars.length) {
			int n4 = chars[n2++];
			arr[n3] = new String(chars, n2, n4).intern();
			n2 += n4;
			++n3;
		}
	}

	public static void cinitclone() {
		strings = new String[3];
		decodeStrings("", 18102, strings, 0);
		final char[] charArray = "".toCharArray();
		final int n = 9;
		final char c = charArray[n];
		charArray[n] = (char) (c ^ 32196);
		int n2 = (20749 << 16) | 15373;
	}

	public static void clears() {
	}
}
