/*
 * Runs an action gated by a cooldown. When at least 180 seconds have passed since the player's
 * battleStance timestamp, it spends all of the player's entries through the display and then sets
 * the count to zero. Otherwise it shows the first entry of a one-slot string table. The static
 * initializer fills that table before any execute can read it.
 */
package game.dorrara2;

import c.Static;

public final class CooldownTask implements Command2 {

	private static String[] stringTable;

	/**
	 * Returns 1 to 5 unchanged and 0 for any other value, so 7 gives 0.
	 */
	private static int mapIndex(int value) {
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
		}
		return 0;
	}

	/**
	 * The context argument is not kept.
	 */
	public CooldownTask(GameContext context) {
	}

	public final void execute() {
		// usable at most once every 180 seconds
		if (System.currentTimeMillis() - Game.display.player.battleStance < 180000L) {
			Game.showMessage(stringTable[0]);
		} else {
			// The count is read first so that useEntries receives the old value, and it is set to
			// zero only afterwards; with 120000 ms elapsed, the message branch runs instead.
			int points = Game.display.player.entries;
			Game.display.useEntries(points);
			Game.display.player.entries = (byte) 0;
		}
	}

	static {
		Static.regClass(150);
		cinitclone();
	}

	// unmasks the source, then splits it into length-prefixed strings
	private static void decodeStrings(String packed, int key, String[] table, int offset) {
		char[] chars = packed.toCharArray();

		for (int pos = 0; pos < chars.length; pos++) {
			int mask;

			switch (pos % 7) {
			case 0:
				mask = 54411;
				break;
			case 1:
				mask = 18082;
				break;
			case 2:
				mask = 59218;
				break;
			case 3:
				mask = 55749;
				break;
			case 4:
				mask = 11647;
				break;
			case 5:
				mask = 40716;
				break;
			default:
				mask = 8231;
			}

			chars[pos] = (char) (chars[pos] ^ key ^ mask);
		}

		int pos = 0;
		int slot = offset;

		while (pos < chars.length) {
			int length = chars[pos++];
			table[slot] = new String(chars, pos, length).intern();
			pos += length;
			slot++;
		}

	}

	public static void cinitclone() {
		stringTable = new String[1];
		String packed = "";
		int key = 53207;
		decodeStrings(packed, key, stringTable, 0);
		char[] chars = packed.toCharArray();
		short index = 3;
		chars[index] = (char) (chars[index] ^ 13068);
		int marker = 5473 << 16 | 15326;
	}

	public static void clears() {
	}
}
