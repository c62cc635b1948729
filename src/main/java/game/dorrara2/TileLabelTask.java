/*
 * Shows a tooltip for one grid tile. execute joins the tile's name, description and a quantity
 * line, each with the same separator string, and the quantity line ends with one of two suffixes
 * picked by whether rarity is 0. The text is placed at the tile's cell, worked out from the stored
 * index and the map's column count.
 */
package game.dorrara2;

import c.Static;

public final class TileLabelTask implements Command2 {

	private GameState3 map;
	private final ItemInfo tile;
	/**
	 * Row-major position of the tile in the grid, divided by map.columns to get its row.
	 */
	private final int index;

	public TileLabelTask(GameState3 map, ItemInfo tile, int index) {
		this.map = map;
		this.tile = tile;
		this.index = index;
	}

	@Override
	public final void execute() {
		String text = Unit.join(this.tile.name, strings[0])
				+ Unit.join(this.tile.description, strings[0])
				+ Unit.join(strings[1] + this.tile.quantity
						+ (this.tile.rarity == 0 ? strings[2] : strings[3]), strings[0]);
		// With 4 columns, index 9 maps to x = 1*18 = 18 and y = 2*18 = 36.
		GameState3.showTooltip(this.map, text, this.index % this.map.columns * 18,
				this.index / this.map.columns * 18);
	}

	private static String[] strings;

	static {
		Static.regClass(273);
		cinitclone();
	}

	private static int slotOrZero(int value) {
		switch (value) {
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

	// Unmasks data and splits it into length-prefixed strings stored in out from offset on
	private static void decode(String data, int key, String[] out, int offset) {
		char[] chars = data.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
				case 0:
					mask = 27257;
					break;
				case 1:
					mask = 49102;
					break;
				case 2:
					mask = 46892;
					break;
				case 3:
					mask = 23090;
					break;
				case 4:
					mask = 17846;
					break;
				case 5:
					mask = 12156;
					break;
				default:
					mask = 6027;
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
		// Four slots, for indexes 0 to 3 read by execute.
		strings = new String[4];
		decode("", 63059, strings, 0);
		"".toCharArray()[6] ^= 849;
		int marker = 0x65107D9A;
	}

	public static void clears() {}
}
