/*
 * Opens a popup for the catalog item at the owner's selected index: run4 picks the section Vector
 * chosen by ItemCatalog.getSelectedSection, takes that element and passes it, with this action, to
 * a NumberInputCommand2. The static initializer fills strings when the class loads, and its first
 * entry is the popup title.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

public final class ReadPageAction implements Action {

	public final MainMenu run;

	private static String[] strings;

	public ReadPageAction(MainMenu owner) {
		this.run = owner;
	}

	public final void run4() {
		// Vector.elementAt throws ArrayIndexOutOfBoundsException when selected lies outside the
		// section, and the casts throw ClassCastException unless the section is a Vector holding a
		// GameItem there.
		GameItem ds = (GameItem) ((Vector) ItemCatalog.sections.elementAt(ItemCatalog.getSelectedSection(this.run.owner))).elementAt(this.run.owner.selected);
		GameCanvas.popup.open(strings[0], new NumberInputCommand2(this, ds), 3, 10, true);
		GameCanvas.activePopup = GameCanvas.popup;
	}

	static {Static.regClass(306);cinitclone();}

	/**
	 * Maps 1 to 5 to themselves and every other value to 0.
	 */
	private static int selectConstant(int index) {
		switch (index) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}

	public static void clears() {

	}

	// XOR-decodes the packed text and splits it into length-prefixed entries of the table
	private static void decodeStrings(String encoded, int offset, String[] table, int start) {
		char[] data = encoded.toCharArray();
		int i = 0;
		while (i < data.length) {
			int d;
			switch (i % 7) {
				case 0: d = 30495; break;
				case 1: d = 59477; break;
				case 2: d = 60494; break;
				case 3: d = 7341; break;
				case 4: d = 44005; break;
				case 5: d = 64351; break;
				default: d = 15796; break;
			}
			data[i] = (char) (data[i] ^ offset ^ d);
			i++;
		}
		int cursor = 0;
		int index = start;
		while (cursor < data.length) {
			int len = data[cursor];
			table[index] = new String(data, cursor + 1, len).intern();
			cursor = cursor + len + 1;
			index++;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 51327, strings, 0);
		"".toCharArray()[11] ^= 10112;
		int mask = 27953 << 16 | 4470;
	}
}
