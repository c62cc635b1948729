/*
 * When run, sets GameScreen2.lockTime to 1, clears the canvas and posts to the owning screen a
 * NameKey message with an empty first part and the text from strings[0]. The static initializer
 * fills strings on class load, so run4 can read index 0.
 */
package game.dorrara8;

import j.Static;

public final class StartGameAction implements Action {

	private GameScreen2 owner;

	private static String[] strings;

	public StartGameAction(GameScreen2 owner) {
		this.owner = owner;
	}

	public final void run4() {
		GameScreen2.lockTime = 1;
		GameCanvas.clearScreen();
		this.owner.addMessage(new NameKey("", strings[0]));
	}

	static {Static.regClass(310);cinitclone();}

	/**
	 * Returns values 1 through 5 unchanged and 0 otherwise.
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
	    while(i < data.length) {
	    	int d;
	    	// The key depends on position modulo 7 and is mixed with offset before each char is
	    	// XORed.
	    	switch(i % 7) {
	    		case 0 : d = 50557;break;
	    		case 1 : d = 14893;break;
	    		case 2 : d = 44840;break;
	    		case 3 : d = 11031;break;
	    		case 4 : d = 3861;break;
	    		case 5 : d = 21263;break;
	    		default: d = 3280;
	    	}
	        data[i] = (char)(data[i] ^ (offset ^ d));
	        i ++;
	    }
	    int cursor = 0;
	    int index = start;
	    // Entries are read as a length char plus that many chars, filling table from start onward.
	    while (cursor < data.length) {
	        int len = data[cursor];
	        table[index] = new String(data, cursor + 1, len).intern();
	        cursor = cursor + len + 1;
	        index ++;
	    }
	}

	public static void cinitclone() {
		strings = new String[1];
	    decodeStrings("", 24863, strings, 0);
	    "".toCharArray()[11] ^= 8901;
	    int mask = 10349 << 16 | 32698;
	}
}
