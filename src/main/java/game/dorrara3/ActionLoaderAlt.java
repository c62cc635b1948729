/*
 * Reads a whole number typed into the game's input dialog for an item entry and closes the dialog.
 * If the number passes the bounds check, it shows a confirmation whose follow-up ItemActionTask
 * carries this action and the number. Otherwise it shows an error message: one naming the bounds,
 * or a fixed one for input that is not a number.
 */
package game.dorrara3;

import d.Static;

public final class ActionLoaderAlt implements Action {

	public final OpenScreenAction source;

	private final ItemEntry item;

	static {
		Static.regClass(213);
		cinitclone();
	}

	public ActionLoaderAlt(OpenScreenAction source, ItemEntry item) {
		this.source = source;
		this.item = item;
	}

	public final void run() {
		try {
			String input = Game2.inputDialog.field.getText();
			int quantity = Integer.parseInt(input);
			Game2.closeDialog();
			// The number must be above item.quantity and below item.goldAmount. For quantity 2 and
			// goldAmount 10, only 3 through 9 reach the confirmation.
			if (quantity < 0
					|| quantity <= item.quantity
					|| quantity >= item.goldAmount) {
				Game2.showMessage(new StringBuffer(strings[0]).append(item.quantity)
						.append(strings[1]).append(item.goldAmount)
						.toString());
			} else {
				Game2.showConfirm(new StringBuffer(strings[2])
						.append(item.getTemplate().name)
						.append(strings[3])
						.append(quantity).append(strings[4])
						.toString(), new ItemActionTask(this, quantity));
			}
		} catch (Exception e) {
			// Reached when parsing or a dialog call throws; the dialog is closed again so it does
			// not stay open behind the message.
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
			return 3;
		case 4:
			return 4;
		case 5:
			return 185 - 180;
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
			case 0: { mask = 8920; break; }
			case 1: { mask = 12959; break; }
			case 2: { mask = 7800; break; }
			case 3: { mask = 52650; break; }
			case 4: { mask = 57186; break; }
			case 5: { mask = 51212; break; }
			default: { mask = 14226; break; }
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

	/**
	 * Runs from the static initializer, so the six-entry table is filled before any run() builds
	 * its messages.
	 */
	public static void cinitclone() {
		strings = new String[6];
		initStringTable("", 21834, strings, 0);
		"".toCharArray()[2] ^= 22543;
		int x = 9976 << 16 | 28363;
	}

	public static void clears() {
	}

}
