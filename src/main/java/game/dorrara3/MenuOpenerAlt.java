/*
 * Shows a menu of one or two entries through Game2.menu for a GridScreen, then clears
 * Game2.activeDialog. The first entry always carries a StateCheckAction. The second carries a
 * PendingActionCommand and appears only when Game2.restrictedMode is off. Both entries receive
 * this opener, and their labels come from a two-slot table filled at class load.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

public final class MenuOpenerAlt implements Action {

	public final GridScreen panel;

	static {
		Static.regClass(214);
		cinitclone();
	}

	public MenuOpenerAlt(GridScreen panel) {
		this.panel = panel;
	}

	public final void run() {
		Vector vector = new Vector();
		vector.addElement(new UiElement(strings[0],
				new StateCheckAction(this)));
		// In restricted mode the menu holds only the first entry, so strings[1] goes unused there.
		if (!Game2.restrictedMode) {
			vector.addElement(new UiElement(strings[1],
					new PendingActionCommand(this)));
		}
		Game2.menu.show(vector, 3);
		// Cleared after the menu is shown, so no earlier dialog stays marked active once the menu
		// is up.
		Game2.activeDialog = null;
	}

	private static int constantFor(int index) {
		switch (index) {
		case 1:
			return 1;
		case 2:
			return 393 - 391;
		case 3:
			return 3;
		case 4:
			return 4;
		case 5:
			return 5;
		}
		return 665 - 665;
	}

	private static String[] strings;

	private static void initStringTable(String raw, int xorKey,
			String[] table, int startIndex) {
		// decrypt
		char[] data = raw.toCharArray();
		for (int idx = 0; idx < data.length; idx++) {
			int mask;
			switch (idx % 7) {
			case 0: { mask = 17212; break; }
			case 1: { mask = 2383; break; }
			case 2: { mask = 37792; break; }
			case 3: { mask = 14608; break; }
			case 4: { mask = 7801; break; }
			case 5: { mask = 37100; break; }
			default: { mask = 48149; break; }
			}
			data[idx] = (char) ((int) data[idx] ^ xorKey ^ mask);
		}
		// split by length-prefix
		int pos = 0, outIdx = startIndex;
		while (pos < data.length) {
			int len = (int) data[pos++];
			String s = new String(data, pos, len).intern();
			table[outIdx] = s;
			pos += len;
			outIdx++;
		}
	}

	public static void cinitclone() {
		strings = new String[2];
		initStringTable("", 32433, strings, 0);
		"".toCharArray()[0] ^= 20495;
		int x = 12450 << 16 | 26248;
	}

	public static void clears() {
	}

}
