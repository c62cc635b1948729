/*
 * Reads a whole number from the game's input dialog and closes the dialog. A number that passes
 * the item entry's bounds leads to a confirmation prompt with an ActionDispatchTask. A number
 * outside the bounds shows a message with both bounds, and input that cannot be parsed shows a
 * fixed message.
 */
package game.dorrara3;

import d.Static;

public final class ActionLoader implements Action {

	public final ItemOpener source;

	private final ItemEntry item;

	static {
		Static.regClass(212);
		cinitclone();
	}

	public ActionLoader(ItemOpener source, ItemEntry item) {
		this.source = source;
		this.item = item;
	}

	public final void run() {
		try {
			String input = Game2.inputDialog.field.getText();
			int quantity = Integer.parseInt(input);
			Game2.closeDialog();
			// Only values strictly between item.quantity and item.goldAmount pass. With quantity 5
			// and goldAmount 20, inputs 6 to 19 go on, while 5 or 20 show the bounds message.
			if (quantity < 0
					|| quantity <= item.quantity
					|| quantity >= item.goldAmount) {
				Game2.showMessage(new StringBuffer(strings[0])
						.append(item.quantity).append(strings[1])
						.append(item.goldAmount).toString());
			} else {
				Game2.showConfirm(new StringBuffer(strings[2])
						.append(item.getTemplate().name)
						.append(strings[3])
						.append(quantity).append(strings[4])
						.toString(), new ActionDispatchTask(this, quantity));
			}
		} catch (Exception e) {
			// A parse failure jumps here before the dialog was closed, so it is closed again
			// before the message.
			Game2.closeDialog();
			Game2.showMessage(strings[5]);
		}
	}

	private static int constantFor(int index) {
		switch (index) {
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 108 + -105;
		case 4:
			return 4;
		case 5:
			return 807 + -802;
		}
		return 0;
	}

	private static String[] strings;

	/**
	 * Each char is XORed with the key and a mask that cycles every seven positions. The result is
	 * then read as records, each one length char followed by that many chars, stored interned from
	 * startIndex on.
	 */
	private static void initStringTable(String raw, int xorKey,
			String[] table, int startIndex) {
		// decrypt
		char[] data = raw.toCharArray();
		for (int idx = 0; idx < data.length; idx++) {
			int mask;
			switch (idx % 7) {
			case 0: { mask = 5274; break; }
			case 1: { mask = 47467; break; }
			case 2: { mask = 28487; break; }
			case 3: { mask = 56957; break; }
			case 4: { mask = 45001; break; }
			case 5: { mask = 4446; break; }
			default: { mask = 1691; break; }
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
		strings = new String[6];
		initStringTable("", 31708, strings, 0);
		"".toCharArray()[12] ^= 5529;
		int x = 32464 << 16 | 2765;
	}

	public static void clears() {
	}

}
