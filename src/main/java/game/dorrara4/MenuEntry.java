/*
 * Record of a menu entry's name, text and a few short fields. The constructor sets mode, rank and
 * grade together to 2 when type equals the first entry of a static string table, and to 3
 * otherwise. It stores position as index and sets state to 0. The kind, info, extra and value
 * arguments are not stored. The string table is filled by initStrings when the class loads, after
 * the class registers with Static.
 */
package game.dorrara4;

import e.Static;

public final class MenuEntry {

	public String name;

	public String text;

	public short mode;
	public short rank;

	public short grade;
	public short index;
	public short state;

	public MenuEntry(byte kind, String name, String type, String info, String extra, String text, int position, int value) {

		this.name = name;
		this.text = text;

		// type is the receiver of equals, so a null type throws here, while a null strings[0]
		// would only compare as unequal.
		if(type.equals(strings[0])) {

			this.mode = 2;
			this.rank = 2;
			this.grade = 2;

		} else {

			this.mode = 3;
			this.rank = 3;
			this.grade = 3;

		}

		// position is narrowed to short, so values above 32767 wrap: 32768 becomes -32768.
		this.index = (short)position;
		this.state = 0;

	}
	
	public static void initStrings() {
		strings = new String[1];
		fillStringTable("", 0x1D6E, strings, 0);
		"".toCharArray()[12] ^= 19154;
		int unusedMask = 0x78565A57;
		
	}
	static {
		Static.regClass(18);
		initStrings();
	}
	
	private static String[] strings;
    private static int mapValue(int input) {
        switch (input) {
            case 1:
                return 0x277 ^ 0x276;
            case 2:
                return 0x376 ^ 0x374;
            case 3:
                return 0x360 ^ 0x363;
            case 4:
                return 0x176 ^ 0x172;
            case 5:
                return 0x155 ^ 0x150;
            default:
                return 0x160 ^ 0x160;
        }
    }
    // Decodes the packed table: each entry is a length char followed by that many chars.
    private static void fillStringTable(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // The mask cycles through seven values by position, chars 0 and 7 sharing one, and
            // each char is XORed with key ^ mask.
            int slot = i % 7;
            int mask;
            switch (slot) {
                case 0:
                    mask = 0x1BFA;
                    break;
                case 1:
                    mask = 0x237A;
                    break;
                case 2:
                    mask = 0xA3F4;
                    break;
                case 3:
                    mask = 0x7CD9;
                    break;
                case 4:
                    mask = 0x88A6;
                    break;
                case 5:
                    mask = 0x3897;
                    break;
                default:
                    mask = 0xD7E7;
                    break;
            }
            int decoded = key ^ mask;
            chars[i] ^= decoded;
        }
        int cursor = 0;
        int index = offset;
        while (cursor < chars.length) {
            // The first char of each entry is its length, and the next len chars become the
            // string, interned so equal entries share one instance.
            char len = chars[cursor++];
            String s = new String(chars, cursor, len);
            target[index] = s.intern();
            cursor += len;
            index++;
        }
    }

    public static void clears() {}
	
}
