/*
 * Holds a world and a name and, when run, passes both with 0 and one decoded string to
 * GameWorld.openLoginDialog; the decoded string is filled in once by the static block.
 */
package game.dorrara4;

import e.Static;

public final class NamedRequestAction implements Action {
	private GameWorld owner;
	private final String name;
	private static String[] strings;

	static {
		// The static block runs before any constructor, so run can rely on strings being
		// allocated.
		Static.regClass(79);
		cinitclone();
	}

	public NamedRequestAction(final GameWorld owner, final String name) {
		this.owner = owner;
		this.name = name;
	}

	public final void run() {
		GameWorld.openLoginDialog(this.owner, 0, this.name,
				NamedRequestAction.strings[0]);
	}

	private static int constantFor(final int i) {
		switch (i) {
		case 1:
			// Evaluates as (512 - 489) ^ 22 = 23 ^ 22 = 1; cases 2 to 5 likewise return their own
			// selector, and other values give 0.
			return 512 - 489 ^ 22;
		case 2:
			return 332 - 330;
		case 3:
			return 787 - 784;
		case 4:
			return 4;
		case 5:
			return 346 - 341;
		default:
			return 802 - 802;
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
				mask = 8337;
				break;
			case 1:
				mask = 0x5745;
				break;
			case 2:
				mask = 0xCE2D;
				break;
			case 3:
				mask = 0xFD85;
				break;
			case 4:
				mask = 0xE08E;
				break;
			case 5:
				mask = 21321;
				break;
			default:
				mask = 30496;
				break;
			}
			chars[index] ^= key ^ mask;
		}
		int index = 0;
		int position = start;
		while (index < chars.length) {
			// The length is read as one char, so a single entry can hold up to 65535 chars.
			final char len = chars[index];
			index++;
			out[position] = new String(chars, index, len).intern();
			index += len;
			position++;
		}
	}

	public static void cinitclone() {
		NamedRequestAction.strings = new String[1];
		NamedRequestAction.decodeStrings(
				"",
				61105,
				NamedRequestAction.strings,
				0);
		"".toCharArray()[9] ^= 0x217E;
		int seed = 0x2CB7 << 16 | 32022;
	}

	public static void clears() {
	}

}
