/*
 * Reads the input screen's text as an integer and stores it as value A on the target MenuScreen3,
 * closing the input screen afterward. A negative number is stored, reported with the first decoded
 * message and then clamped to 0: for "-5" value A becomes -5, then 0. Text that does not parse,
 * such as "abc", throws before anything is stored, so value A keeps its old value; the input is
 * closed and the second decoded message is shown.
 */
package game.dorrara6;

import g.Static;

// ============================================================================
// ValueCommand - Command để set giá trị số cho MenuScreen3
// ============================================================================
public final class ValueCommand implements Action {
    
    private MenuScreen3 target;
    
    public ValueCommand(MenuScreen3 target) {
        this.target = target;
    }
    
    public final void run2() {
        try {
            String inputText = Game3.inputScreen.field.getText();
            // Integer.parseInt throws NumberFormatException on empty, non-numeric or out-of-range
            // text, which sends control to the catch block.
            int newValue = Integer.parseInt(inputText);
            MenuScreen3.setValueA(target, newValue);
            Game3.closeInput();
            if (MenuScreen3.getValueA(target) < 0) {
                Game3.showMessage(strings[0]);
                MenuScreen3.setValueA(target, 0);
            }
        } catch (Exception e) {
            Game3.closeInput();
            Game3.showMessage(strings[1]);
        }
    }
    
    private static String[] strings;
    static { Static.regClass(33); cinitclone(); }
    
    public static void cinitclone() {
        // Sized for exactly two messages: index 0 for negative input and index 1 for unparseable
        // input.
        String[] t = new String[2];
        decodeStrings("", 46473, t, 0);
        strings = t;
        "".toCharArray()[3] ^= 3748;
        int seed = 0x66AF6DDA;
    }

	private static int mapCode(int code) {
		switch (code) { case 1: return 1; case 2: return 2; case 3: return 3; case 4: return 4; case 5: return 5; default: return 0; }
	}

	// Decodes length-prefixed strings masked with the key and a position-dependent mask
	private static void decodeStrings(String encoded, int key, String[] labels, int offset) {
		char[] encArray = encoded.toCharArray();
		for (int i = 0; i < encArray.length; i++) {
			int mask;
			switch (i % 7) {
				case 0: mask = 30110; break;
				case 1: mask = 22051; break;
				case 2: mask = 5416; break;
				case 3: mask = 36379; break;
				case 4: mask = 13105; break;
				case 5: mask = 36782; break;
				default: mask = 60340; break;
			}
			encArray[i] = (char)(encArray[i] ^ (key ^ mask));
		}
		int pos = 0;
		int idx = offset;
		// Each entry is one length character followed by that many characters, written into
		// consecutive labels slots from offset.
		while (pos < encArray.length) {
			int len = (int)encArray[pos++];
			labels[idx] = new String(encArray, pos, len).intern();
			pos += len;
			idx++;
		}
	}

	public static void clears() {}
}
