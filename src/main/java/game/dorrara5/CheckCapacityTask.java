package game.dorrara5;

/**
 * Command that checks capacity and opens the board view.
 * Shows an error when the player's list is full, skips bonus items, otherwise opens the view.
 */
public final class CheckCapacityTask implements Action {

	/** Target item to check. */
	private final ItemInfo2 target;

	public CheckCapacityTask(Board board, ItemInfo2 target) {
		this.target = target;
	}

	public final void execute() {
		if (Game.display.player.itemList.size() >= 12) {
			Game.showMessage(strings[0]);
		} else if (!this.target.hasBonus) {
			Game.display.network.sendConditionalShort(this.target.level, 0, 0);
		}
	}

	/** Decoded string table. */
	private static String[] strings;

	static {
		f.Static.regClass(194);
		cinitclone();
	}

	private static int spawnCost(int level) {
		switch (level) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
		}
		return 0;
	}

	/** 문자열 디코딩 */
	private static void decodeStrings(String data, int key, String[] dest, int offset) {
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			switch (i % 7) {
				case 0: chars[i] ^= (char)(key ^ 10881); break;
				case 1: chars[i] ^= (char)(key ^ 60949); break;
				case 2: chars[i] ^= (char)(key ^ 48674); break;
				case 3: chars[i] ^= (char)(key ^ 37350); break;
				case 4: chars[i] ^= (char)(key ^ 56636); break;
				case 5: chars[i] ^= (char)(key ^ 22385); break;
				default: chars[i] ^= (char)(key ^ 17550); break;
			}
		}
		int pos = 0;
		int idx = offset;
		while (pos < chars.length) {
			int len = (int)chars[pos++];
			dest[idx++] = new String(chars, pos, len).intern();
			pos += len;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 34654, strings, 0);
		int dummy3 = 30455 << 16 | 15577;
	}

	public static void clears() {
	}
}
