/*
 * Command tied to a map screen. Until MapScreen.allDrawn reports true, it only shows the single
 * stored message. Once it does and no confirmation is pending, it initializes the screen's entries
 * and sets both waiting and confirming. The static initializer passes 38 to Static.regClass and
 * then fills the one-entry strings table.
 */
package game.dorrara7;

import h.Static;

public final class StateUpdater implements Command2 {
	private MapScreen state;
	private static String[] strings;

	static {
		Static.regClass(38);
		cinitclone();
	}

	public StateUpdater(MapScreen canvas) {
		this.state = canvas;
	}

	public final void execute() {
		if (!MapScreen.allDrawn(this.state)) {
			// 0x2c3 ^ 0x2c3 is 0, the only slot in strings.
			GameState.showMessage(strings[0x2c3 ^ 0x2c3]);
		} else if (MapScreen.allDrawn(this.state) && !this.state.confirming) {
			MapScreen.initEntries(this.state);
			// 0x18c ^ 0x184 is 8 and 0x2ef ^ 0x2ee is 1, so both comparisons yield true.
			this.state.waiting = (0x18c ^ 0x184) != 0;
			this.state.confirming = (0x2ef ^ 0x2ee) != 0;
		}
	}

	// XOR-decodes length-prefixed strings from data into out, starting at offset
	private static void decodeStrings(String data, int key, String[] out, int offset) {
		char[] chars = data.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
			case 0:
				mask = 59068;
				break;
			case 1:
				mask = 63691;
				break;
			case 2:
				mask = 41534;
				break;
			case 3:
				mask = 31807;
				break;
			case 4:
				mask = 48796;
				break;
			case 5:
				mask = 50387;
				break;
			default:
				mask = 11017;
				break;
			}
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 35330, strings, 0);
		"".toCharArray()[15] ^= 10037;
		int packed = 32277 << 16 | 22193;
	}

	public static void clears() {
	}
}
