/*
 * A command that either shows a message or asks for confirmation, depending on how many entries
 * the owner holds. The confirmation text embeds the owner's formatted amount and carries a
 * ListClearTask bound to this command, and the static block registers the class and fills the
 * three strings before any run.
 */
package game.dorrara7;

import h.Static;

public final class ListAction implements Command2 {

	public final GameContext owner;
	private static String[] strings;

	static {
		Static.regClass(154);
		cinitclone();
	}

	public ListAction(GameContext owner) {
		this.owner = owner;
	}

	public final void run3() {
		// Fewer than 3 entries shows strings[0] and nothing else.
		if (this.owner.entries.size() < 3) {
			GameState.showMessage(strings[0]);
		} else {
			// The prompt is strings[1], then the amount formatted as a long, then strings[2]; the
			// ListClearTask keeps a reference back to this command.
			GameState.showConfirm(new StringBuffer(strings[1]).append(GameState.formatNumber((long) this.owner.amount)).append(strings[2]).toString(), new ListClearTask(this));
		}
	}

	/**
	 * Maps 1 through 5 to themselves and any other value to 0.
	 */
	private static int indexOrZero(int index) {
		switch (index) {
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

	// Decodes the packed string table: each entry is a length char followed by its characters.
	private static void decrypt(String data, int key, String[] out, int offset) {
		char[] chars = data.toCharArray();
		// Each char is XORed with the key combined with one of seven masks, picked by its position
		// modulo 7.
		for (int pos = 0; pos < chars.length; ++pos) {
			int mask;
			switch (pos % 7) {
			case 0:
				mask = 63931;
				break;
			case 1:
				mask = 35548;
				break;
			case 2:
				mask = 17727;
				break;
			case 3:
				mask = 40763;
				break;
			case 4:
				mask = 25923;
				break;
			case 5:
				mask = 21965;
				break;
			default:
				mask = 26532;
				break;
			}
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int slot = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			out[slot] = new String(chars, pos, length).intern();
			pos += length;
			slot++;
		}
	}

	public static void cinitclone() {
		// There are three slots, matching the indexes 0 to 2 used by run3.
		strings = new String[3];
		decrypt("", 9281, strings, 0);
		"".toCharArray()[5] ^= 656;
		int seed = 24038 << 16 | 31362;
	}

	public static void clears() {
	}
}
