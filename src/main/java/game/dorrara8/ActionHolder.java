/*
 * Defers opening a popup: run4 hands GameCanvas.popup.open the title in strings[0] and a
 * CommandAction built from this holder, the palette and the index, then makes that popup the
 * active one. The static initializer fills strings when the class loads, before any run4 call.
 */
package game.dorrara8;

import j.Static;

public final class ActionHolder implements Action {

	public final GameScreen2 owner;

	private final short[] palette;

	private final int index;

	private static String[] strings;

	public ActionHolder(GameScreen2 entry, short[] items, int currentId) {
		this.owner = entry;
		this.palette = items;
		this.index = currentId;
	}

	public final void run4() {
		GameCanvas.popup.open(strings[0], new CommandAction(this, palette, index), 0, 25, true);
		GameCanvas.activePopup = GameCanvas.popup;
	}

	static {Static.regClass(307);cinitclone();}

	/**
	 * Returns 1 to 5 unchanged and 0 for any other value, e.g. 9 gives 0.
	 */
	private static int selectConstant(int value) {
		switch (value) {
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
	    while(i < data.length) {
	    	int d;
	    	// Keys repeat every 7 positions and each is XORed with offset, so position 8 uses the
	    	// same key as position 1.
	    	switch(i % 7) {
	    		case 0 : d = 16488;break;
	    		case 1 : d = 53779;break;
	    		case 2 : d = 39318;break;
	    		case 3 : d = 25408;break;
	    		case 4 : d = 25071;break;
	    		case 5 : d = 64440;break;
	    		default: d = 39381;
	    	}
	        data[i] = (char)(data[i] ^ (offset ^ d));
	        i ++;
	    }
	    int cursor = 0;
	    int index = start;
	    // Each entry is a length char followed by that many chars: a decoded sequence
	    // 2,'a','b',1,'c' yields "ab" and then "c", so table needs a slot for every entry from
	    // start on.
	    while (cursor < data.length) {
	        int len = data[cursor];
	        table[index] = new String(data, cursor + 1, len).intern();
	        cursor = cursor + len + 1;
	        index ++;
	    }
	}

	public static void cinitclone() {
		strings = new String[1];
	    decodeStrings("", 4826, strings, 0);
	    "".toCharArray()[2] ^= 12585;
	    int mask = 12560 << 16 | 22534;
	}
}
