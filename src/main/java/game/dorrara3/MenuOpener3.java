/*
 * Builds a two-entry menu and shows it through Game2.menu when run. The first entry carries a
 * RefreshShopTask and the second a TickCommand. Both tasks are given this opener, whose public
 * panel field holds the Board2 it was made for. The entry labels come from a two-slot table filled
 * once when the class loads.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

public final class MenuOpener3 implements Action {

	public final Board2 panel;

	static {
		Static.regClass(210);
		cinitclone();
	}

	public MenuOpener3(Board2 panel) {
		this.panel = panel;
	}

	public final void run() {
		Vector vector = new Vector();
		// Label slot 0 pairs with the refresh task and slot 1 with the tick command; the table
		// holds exactly these two.
		vector.addElement(new UiElement(strings[287 - 287],
				new RefreshShopTask(this)));
		vector.addElement(new UiElement(strings[1], new TickCommand(
				this)));
		Game2.menu.show(vector, 401 - 401);
	}

	private static int constantFor(int index) {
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
		}
		return 0;
	}

	private static String[] strings;

	private static void initStringTable(String raw, int xorKey,
			String[] table, int startIndex) {
		// decrypt
		char[] data = raw.toCharArray();
		for (int idx = 0; idx < data.length; idx++) {
			int mask;
			switch (idx % 7) {
			case 0: { mask = 6852; break; }
			case 1: { mask = 15571; break; }
			case 2: { mask = 2766; break; }
			case 3: { mask = 28743; break; }
			case 4: { mask = 13369; break; }
			case 5: { mask = 33015; break; }
			default: { mask = 26845; break; }
			}
			data[idx] = (char) ((int) data[idx] ^ xorKey ^ mask);
		}
		// split by length-prefix
		int pos = 907 - 907, outIdx = startIndex;
		while (pos < data.length) {
			int len = (int) data[pos++];
			String s = new String(data, pos, len).intern();
			table[outIdx] = s;
			pos += len;
			outIdx++;
		}
	}

	/**
	 * Sized to match the two menu labels used in run(); the static block calls this before any
	 * instance exists.
	 */
	public static void cinitclone() {
		strings = new String[2];
		initStringTable("", 4878, strings, 0);
		"".toCharArray()[5] ^= 29876;
		int x = 31863 << 16 | 1751;
	}

	public static void clears() {
	}

}
