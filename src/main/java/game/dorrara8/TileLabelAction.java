/*
 * Builds a multi-line text about one tile and adds it as a label at that tile's cell on the board.
 * run4 joins the name, the description and an amount line, each ended with strings[0] by
 * GameItem.joinLines. The parts are concatenated in that order. The grid position comes from
 * index, with board.engine cells per row, each 18 units wide.
 */
package game.dorrara8;

import j.Static;

public final class TileLabelAction implements Action {
    private Board board;
    private final ObjectData tile;
    private final int index;
	private static String[] strings;

	static {
		Static.regClass(273);
		initStrings();
	}

    public TileLabelAction(Board board, ObjectData tile, int index) {
        this.board = board;
        this.tile = tile;
        this.index = index;
    }

    public final void run4() {
        String name = GameItem.joinLines(tile.name, strings[0]);
        String desc = GameItem.joinLines(tile.description, strings[0]);
        // The amount line's suffix is strings[2] when extra is 0 and strings[3] for any other
        // value.
        String amountText = strings[1] + tile.count + (tile.extra == 0 ? strings[2] : strings[3]);
        String info = GameItem.joinLines(amountText, strings[0]);
        String label = name + desc + info;
        // Example with engine 8 and index 19: x = 3 * 18 = 54 and y = 2 * 18 = 36.
        int x = index % board.engine * 18;
        int y = index / board.engine * 18;
        Board.addLabel(board, label, x, y);
    }
	
	private static final int selectValue(int position) {
		switch(position) {
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		default: return 0;
		}
	}
	// Unmasks the packed string, then splits it into length-prefixed entries.
	private static final void decodeStrings(String encoded, int decodeXor, String[] array, int offset) {
		char[] chars = encoded.toCharArray();
		for (int position = 0; position < chars.length; position++) {
			int magic;
			switch (position % 7) {
			case 0: magic = 0x6A79; break;
			case 1: magic = 0xBFCE; break;
			case 2: magic = 0xB72C; break;
			case 3: magic = 0x5A32; break;
			case 4: magic = 0x45B6; break;
			case 5: magic = 0x2F7C; break;
			default: magic = 0x178B;
			}
			// Each char is masked with decodeXor combined with one of seven values chosen by
			// position modulo 7.
			chars[position] ^= decodeXor ^ magic;
		}
		int index = 0;
		int dest = offset;
		while (index < chars.length) {
			// One length char precedes each entry, and the text is interned into the next slot of
			// array.
			int len = chars[index++];
			array[dest++] = new String(chars, index, len).intern();
			index += len;
		}
	}
	public static void initStrings() {
		strings = new String[4];
		String str = "";
		int key = 63059;
		decodeStrings(str, key, strings, 0);
		char[] ch = str.toCharArray();
		ch[6] ^= 849;
		int packed = 25872 << 16 | 32154;
	}
	public static void clearStrings() {
	}
}
