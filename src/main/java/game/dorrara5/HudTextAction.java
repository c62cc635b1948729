/*
 * Builds a three-line tooltip for an item template and shows it on the board over one grid cell.
 * The lines are the name, the description, and a line made of strings[1], the count, and one of
 * two suffixes chosen by whether rarity is zero. Each line is passed through ItemInfo2.formatText
 * with strings[0] before the parts are joined.
 */
package game.dorrara5;

import f.Static;

public final class HudTextAction implements Action {
	
	private Board drawStatusText;
	private final int cellIndex;
	private final ItemTemplate unit;
	private static String[] strings;

	static {
		Static.regClass(285);
		cinitclone();
	}

	public HudTextAction(Board drawStatusText, ItemTemplate unit, int cellIndex) {
		this.drawStatusText = drawStatusText;
		this.unit = unit;
		this.cellIndex = cellIndex;
	}

	public final void execute() {
		String lines = new StringBuffer()
			.append(ItemInfo2.formatText(this.unit.name, strings[0]))
			.append(ItemInfo2.formatText(this.unit.description, strings[0]))
			.append(ItemInfo2.formatText(new StringBuffer(strings[1]).append(this.unit.count)
				.append((this.unit.rarity == 0) ? strings[2] : strings[3]).toString(), strings[0]))
			.toString();
		// Cells are 18 pixels square and laid out row by row: with 5 columns and cellIndex 12, x =
		// (12 % 5) * 18 = 36 and y = (12 / 5) * 18 = 36. A board with zero columns would divide by
		// zero.
		Board.showTip(this.drawStatusText, lines, (this.cellIndex % this.drawStatusText.columns) * 18, (this.cellIndex / this.drawStatusText.columns) * 18);
	}

	// Unpacks the string table: every char is XOR-ed with the key and a position mask,
	// then the buffer is read as length-prefixed strings.
	private static void decryptStrings(String packed, int key, String[] table, int offset) {
		char[] chars = packed.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
				case 0:
					mask = 61071;
					break;
				case 1:
					mask = 54270;
					break;
				case 2:
					mask = 18069;
					break;
				case 3:
					mask = 61067;
					break;
				case 4:
					mask = 24367;
					break;
				case 5:
					mask = 17825;
					break;
				default:
					mask = 17380;
					break;
			}
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			table[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone() {
		strings = new String[4];
		decryptStrings("", 40570, strings, 0);
		int i = (9463 << 16) | 9431;
	}

	public static void clears() {
	}
}
