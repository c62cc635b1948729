/*
 * Checks the pages of an ItemListScreen5 when chosen. With no pages it only shows a message.
 * Otherwise it opens a dialog whose ListRemoveTask gets this action, and through it the same list.
 * Both texts are decoded into a static array when the class loads.
 */
package game.dorrara4;

import e.Static;

public final class ListOpenAction implements Action {
	public final ItemListScreen5 list;

	public ListOpenAction(ItemListScreen5 list) {
		this.list = list;
	}

	public final void run() {
		if (list.pages.size() == 0) {
			Game.showMessage(listStrings[0]);
		} else {
			// The ListRemoveTask receives this action, which keeps the list in a public field.
			Game.showDialog(listStrings[1], new ListRemoveTask(this));
		}
	}

	private static String[] listStrings;

	static {
		Static.regClass(305);
		initStrings();
	}

	private static int listConstant(int i) {
		switch (i) {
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

	// XOR-unmasks the data with a seven-entry key table, then splits it into length-prefixed strings.
	private static void decodeStrings(String encoded, int key, String[] target, int start) {
		char[] data = encoded.toCharArray();
		for (int index = 0; index < data.length; index++) {
			int mask;
			switch (index % 7) {
				case 0:
					mask = 35820;
					break;
				case 1:
					mask = 24699;
					break;
				case 2:
					mask = 39374;
					break;
				case 3:
					mask = 52317;
					break;
				case 4:
					mask = 62024;
					break;
				case 5:
					mask = 65327;
					break;
				default:
					mask = 38534;
					break;
			}
			// The mask depends on the index modulo 7 and is combined with the caller's key.
			data[index] ^= key ^ mask;
		}

		int pos = 0;
		int slot = start;
		while (pos < data.length) {
			// The first decoded char of each record is its length. The strings fill slots from
			// start, one per record.
			char length = data[pos];
			pos++;
			target[slot] = new String(data, pos, length).intern();
			pos += length;
			slot++;
		}
	}

	public static void initStrings() {
		listStrings = new String[2];
		decodeStrings("", 60061, listStrings, 0);
		"".toCharArray()[11] ^= 0x2e7b;
		int value = 0x57ec << 16 | 0x56f7;
	}

	public static void clearStatics() {
	}
}
