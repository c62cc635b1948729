/*
 * Shows a message from the static string table, then sends the colorB of the owner's selected item
 * with the value 2 through the shared MessageSender. The table is filled once, when the class is
 * initialised.
 */
package game.dorrara5;

import f.Static;

public final class ConfirmSelectionCommand implements Action {
	private ConfirmDialogAction2 menu;
	private static String[] strings;

	static {
		Static.regClass(288);
		// Runs in the static block, so the string table is filled before any instance can call
		// execute.
		cinitclone();
	}

	public ConfirmSelectionCommand(ConfirmDialogAction2 menu) {
		this.menu = menu;
	}

	public final void execute() {
		Game.showMessage(strings[0], true);
		// selectedIndex must be a valid index into owner.items, or this throws before anything is
		// sent.
		MessageSender.getInstance().sendIntAndByte(this.menu.owner.items[this.menu.owner.selectedIndex].colorB, 2);
	}

	// Unpacks the string table: every char is XOR-ed with the key and a position mask,
	// then the buffer is read as length-prefixed strings.
	private static void decryptStrings(String packed, int key, String[] table, int offset) {
		char[] chars = packed.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
				case 0:
					mask = 16546;
					break;
				case 1:
					mask = 148;
					break;
				case 2:
					mask = 5638;
					break;
				case 3:
					mask = 35171;
					break;
				case 4:
					mask = 32776;
					break;
				case 5:
					mask = 8559;
					break;
				default:
					mask = 26269;
					break;
			}
			// The compound XOR narrows back to char, so only the low 16 bits of key ^ mask affect
			// each char.
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		// Each record is one length char followed by that many chars; a length that runs past the
		// end throws.
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			table[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		decryptStrings("", 56956, strings, 0);
		int i = (585 << 16) | 29815;
	}

	public static void clears() {
	}
}
