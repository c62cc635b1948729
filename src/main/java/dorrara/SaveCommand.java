/*
 * Opens the map screen for a game screen: attaches the screen to the MapScreen singleton, sets
 * mode 0 with a false flag, then sets the title to the one decoded string. The static initializer
 * registers the class and fills strings before run5 can use it.
 */
package dorrara;

import unnamed.Static;

public final class SaveCommand implements Action {
	private GameScreen screen;
	public SaveCommand(GameScreen screen) {
		this.screen = screen;
	}
	public final void run5() {
		MapScreen.getInstance().attach(this.screen);
		MapScreen.getInstance().setMode((byte)0, false);
		MapScreen.getInstance().title = strings[0];
	}
	
	private static String[] strings;

	static {
		Static.regClass(256);
		cinitclone();
	}
	// XOR-decodes the length-prefixed entries of string into aStr, starting at index aInt
	private static void decodeStrings(String string, int offset, String[] aStr, int aInt)
	{
		char[] chars = string.toCharArray();
		// The XOR key cycles through seven values by i % 7, combined with offset.
		for(int i = 0; i < chars.length; i ++)
		{
			int x;
			switch(i % 7)
			{
			case 0: x = 63255; break;
			case 1: x = 53968; break;
			case 2: x = 16396; break;
			case 3: x = 18312; break;
			case 4: x = 63555; break;
			case 5: x = 2018; break;
			default: x = 21503; break;
			}
			chars[i] ^= x ^ offset;
		}
		int h = 0;
		int vi = aInt;
		while(h < chars.length)
		{
			// The entry's length is read from its first char, then h skips past that many chars to
			// the next entry.
			int l = chars[h ++];
			aStr[vi ++] = new String(chars, h, l).intern();
			h += l;
		}
	}
	public static void cinitclone()
	{
		// Only strings[0] is used, so the table holds one entry and the decoded data must contain
		// exactly one.
		strings = new String[1];
		decodeStrings(""
						, 38876, strings, 0);
		""
				.toCharArray()[7] ^= 13799;
		int k = 18420;
		k = (k << 16 | 9250);
	}
	public static void clears()
	{
	}

}
