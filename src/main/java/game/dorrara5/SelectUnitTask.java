/*
 * Acts on the entry at BoardScreen's static cursor. A cursor outside the items list does nothing.
 * An entry whose enabled is 1 shows the SpinScreen singleton and copies this screen's overlay into
 * it. Any other entry shows a message from the string table decoded at class load.
 */
package game.dorrara5;

/**
 * Command to select an entry from the board screen.
 * Resets the spin screen and configures it with the overlay, speed, and paused state.
 */
public final class SelectUnitTask implements Action {
	/** Source UI screen. */
	private BoardScreen selection;

	public SelectUnitTask(BoardScreen selection) {
		this.selection = selection;
	}

	public final void execute() {
		// Both bounds are checked so elementAt cannot throw for a negative or too-large cursor.
		if (BoardScreen.cursor < BoardScreen.items.size() && BoardScreen.cursor >= 0) {
			RenderItem item;
			if ((item = (RenderItem)BoardScreen.items.elementAt(BoardScreen.cursor)).enabled == 1) {
				// show is called before the fields are assigned, so these values are the last ones
				// written.
				SpinScreen.getInstance().show();
				SpinScreen.getInstance().overlay = this.selection.overlay;
				SpinScreen.getInstance().speed = 90;
				SpinScreen.getInstance().paused5 = false;
			} else {
				Game.showMessage(strings[0]);
			}
		}
	}

	/** Decoded string table. */
	private static String[] strings;

	static {
		f.Static.regClass(195);
		cinitclone();
	}

	private static int selectCost(int level) {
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
		// Each char is XORed with key mixed with a constant chosen by position modulo 7.
		for (int i = 0; i < chars.length; i++) {
			switch (i % 7) {
				case 0: chars[i] ^= (char)(key ^ 10680); break;
				case 1: chars[i] ^= (char)(key ^ 4196); break;
				case 2: chars[i] ^= (char)(key ^ 45645); break;
				case 3: chars[i] ^= (char)(key ^ 21417); break;
				case 4: chars[i] ^= (char)(key ^ 37772); break;
				case 5: chars[i] ^= (char)(key ^ 4802); break;
				default: chars[i] ^= (char)(key ^ 24756); break;
			}
		}
		int pos = 0;
		int idx = offset;
		// Each length char gives how many following chars form the next stored string.
		while (pos < chars.length) {
			int len = (int)chars[pos++];
			dest[idx++] = new String(chars, pos, len).intern();
			pos += len;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 61139, strings, 0);
		int dummy = 22417 << 16 | 23329;
	}

	public static void clears() {
	}
}
