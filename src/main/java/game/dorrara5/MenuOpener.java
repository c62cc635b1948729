/*
 * Action that opens a menu titled with the first decoded string and listing the model's labels.
 * Its two callbacks, a reset-state action and a reset-view task, are both constructed with this
 * opener. The static block registers the class and then decodes the one-entry string table.
 */
package game.dorrara5;

import f.Static;

public final class MenuOpener implements Action {

	public final ScrollList model;

	public MenuOpener(ScrollList model) {
		this.model = model;
	}

	@Override
	public void execute() {
		Game.showMenu(strings[0], model.labels, new ResetStateAction2(this), new ResetViewTask(this));
	}

	static {
		Static.regClass(39);
		cinitclone();
	}
	private static String[] strings;

	// XOR-decodes the packed string table: each entry is a length char followed by its characters.
	private static void decryptStrings(String data, int key, String[] out, int offset) {
		char[] chars = data.toCharArray();
		// The mask repeats every seven positions and is combined with the key by XOR before each
		// char is flipped.
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
				case 0:
					mask = 10421;
					break;
				case 1:
					mask = 61231;
					break;
				case 2:
					mask = 21268;
					break;
				case 3:
					mask = 54370;
					break;
				case 4:
					mask = 32661;
					break;
				case 5:
					mask = 64625;
					break;
				default:
					mask = 5592;
					break;
			}
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int slot = offset;
		// Entries are read as a length char followed by its text, filling out from offset one slot
		// per entry.
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			out[slot] = new String(chars, pos, length).intern();
			pos += length;
			slot++;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		decryptStrings("", 38374, strings, 0);
	}

	public static void clears() {}
}
