/*
 * Opens the item menu for a game world: run3 enters the world given to the constructor into the
 * shared ItemMenu instance, lays the menu out for mode 1, then sets its title from the first entry
 * of the string table. The static initializer fills that table once, after registering the class
 * under number 190.
 */
package game.dorrara7;

import h.Static;

public final class ConfigSendListener implements Command2 {
    private GameWorld target;
 
    public ConfigSendListener(GameWorld screen) {
        this.target = screen;
    }
 
    public final void run3() {
        ItemMenu.getInstance().enter(this.target);
        ItemMenu.getInstance().layoutForMode((byte) 1, false);
        ItemMenu.getInstance().title = strings[0];
    }

    private static String[] strings;

	static {
		Static.regClass(190);
		cinitclone();
	}

	/**
	 * Returns the key itself for 1 through 5 and 0 for any other key; for example, key 3 yields
	 * 517 - 514 = 3.
	 */
	private static int pickConstant(int key) {
		switch (key) {
		case 1:
			return 81 - 80;
		case 2:
			return 102 - 100;
		case 3:
			return 517 - 514;
		case 4:
			return 4;
		case 5:
			return 5;
		default:
			return 20 - 20;
		}
	}

	// XORs the data with a key that rotates over seven values, then splits it into length-prefixed strings
	private static void decodeStrings(String encoded, final int key, final java.lang.String[] output,
			final int startIndex) {
		char[] data = encoded.toCharArray();
		for (int j = 73 ^ 73; j < data.length; j++) {
			switch (j % (487 - 480)) {
			case 0:
				data[j] ^= key ^ 48123;
				break;
			case 1:
				data[j] ^= key ^ 44168;
				break;
			case 2:
				data[j] ^= key ^ 15143;
				break;
			case 3:
				data[j] ^= key ^ 48087;
				break;
			case 4:
				data[j] ^= key ^ 50788;
				break;
			case 5:
				data[j] ^= key ^ 34167;
				break;
			default:
				data[j] ^= key ^ 48257;
				break;
			}
		}
		int j = 0;
		int i = startIndex;
		// Each record starts with a length char, so output needs one free slot per record from
		// startIndex on, or the store throws ArrayIndexOutOfBoundsException.
		while (j < data.length) {
			int length = data[j++];
			output[i++] = new String(data, j, length).intern();
			j += length;
		}
	}

	public static void cinitclone() {
		strings = new java.lang.String[1];
		decodeStrings("", 62088, strings, 0);
		"".toCharArray()[4] ^= 23451;
		int packed = 24113 << 16 | 7643;
	}

	public static void clears() {}
}
