/*
 * Builds a three-part text for one item and places it on a Board2 grid cell. The name, the
 * description and a count line are each passed through ItemInfo2.formatText with the same
 * strings[0] argument and then joined. The count line ends with one of two suffixes, chosen by
 * rarity. The class is registered and strings is filled when the class loads, so the table is
 * ready before execute runs.
 */
package game.dorrara5;

import f.Static;

// Hiển thị thông tin của một ItemTemplate tại ô tương ứng trên Board2.
public final class CellLabelTask
implements Action {

	private Board2 board;

	private final ItemTemplate tile;

	// Chỉ số ô: cột = index % board.columns, hàng = index / board.columns.
	private final int index;

	static {
		Static.regClass(273);
		initStrings();
	}

	public CellLabelTask(Board2 board,
	                    ItemTemplate tile,
	                    int index) {
		this.board = board;
		this.tile = tile;
		this.index = index;
	}

	public final void execute() {
		// A rarity of 0 selects strings[2], and any other rarity selects strings[3].
		String label = ItemInfo2.formatText(this.tile.name, strings[0])
				+ ItemInfo2.formatText(this.tile.description, strings[0])
				+ ItemInfo2.formatText(strings[1] + this.tile.count
						+ (this.tile.rarity == 0 ? strings[2] : strings[3]), strings[0]);

		// Mỗi ô rộng và cao 18 điểm ảnh.
		Board2.placeItem(this.board, label,
				this.index % board.columns * 18,
				this.index / board.columns * 18);
	}

	/**
	 * Codes 1 to 5 are returned unchanged, and any other code gives 0.
	 */
	private static int mapSlotCode(int i) {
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
		}
		return 0;
	}
	/**
	 * Each char is XORed with one of seven constants, picked by k % 7, and also with i. The result
	 * is then read as runs: a length char followed by that many chars, and each run is interned
	 * into astring starting at slot j.
	 */
	private static void decodeStrings(String s, int i, String astring[], int j) {
	    char ac[] = s.toCharArray();
	    for (int k = 0; k < ac.length; k++) {
	        char c;
	        switch (k % 7) {
	            case 0: // '\0'
	                c = '\u6A79';
	                break;
	            case 1: // '\001'
	                c = '\uBFCE';
	                break;
	            case 2: // '\002'
	                c = '\uB72C';
	                break;
	            case 3: // '\003'
	                c = '\u5A32';
	                break;
	            case 4: // '\004'
	                c = '\u45B6';
	                break;
	            case 5: // '\005'
	                c = '\u2F7C';
	                break;
	            default:
	                c = '\u178B';
	                break;
	        }
	        ac[k] ^= c ^ i;
	    }

	    int l = 0;
	    for (int i1 = j; l < ac.length; i1++) {
	        int j1 = ac[l++];
	        astring[i1] = (new String(ac, l, j1)).intern();
	        l += j1;
	    }
	}
	public static void initStrings() {
	    // There are four slots, matching the indices execute reads.
	    strings = new String[4];
	    String pws = "";
	    decodeStrings(pws, 63059, strings, 0);
	    int encodeKey = 25872 << 16 | 32154;
	}

	public static void clearCache() {
	}
	
	private static String[] strings;
}
