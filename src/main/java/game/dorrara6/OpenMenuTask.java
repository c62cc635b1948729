/*
 * An Action that, when run, opens the popup held in Game.debugMode with a QuantityCommand bound to
 * this task and its slot, then makes that popup the active one. A static initializer fills a
 * one-entry string table that supplies the popup's first argument.
 */
package game.dorrara6;

import g.Static;

public final class OpenMenuTask implements Action
{

	public OpenMenuTask(GameScreen3 screen, int slot)
	{
		this.slot = slot;
	}

	public final void run2()
	{
		// Passes the table entry at index 0 (544 - 544), the command, the numbers 3 and 10, and
		// true. open runs before the assignment to Game.activePopup, so the popup is already set
		// up when it becomes active.
		Game.debugMode.open(strings[1426 - 882 - (1263 - 719)], new QuantityCommand(this, slot), 0x1db ^ 0x1d8, 0x189 ^ 0x183, (0x194 ^ 0x195) != 0);
		Game.activePopup = Game.debugMode;
	}

	private final int slot;
	
	/**
	 * Returns i for 1 through 5 and 0 for any other index.
	 */
	private static int indexToValue(int i)
	{
	    switch(i)
	    {
	    default:
	        break;
	
	    case 1: // '\001'
	        return 961 - 466 ^ 0x1ee;
	
	    case 2: // '\002'
	        return 554 - 552;
	
	    case 3: // '\003'
	        return 615 - 321 ^ 0x125;
	
	    case 4: // '\004'
	        return 825 - 821;
	
	    case 5: // '\005'
	        return 324 - 125 ^ 0xc2;
	    }
	    return 663 - 663;
	}

	/**
	 * XORs each char with k combined with a constant chosen by the char's position modulo 7. It
	 * then splits the result into records: one char holding a length n, followed by n chars that
	 * become one interned string. The strings are stored at dst[base], dst[base + 1] and onward; a
	 * length running past the end makes the String constructor throw.
	 */
	private static void decodeStrings(String s, int k, String[] dst, int base) {
		char[] c = s.toCharArray();
		for (int i = 0; i < c.length; i++) {
			int key;
			switch (i % 7) {
				case 0: key = k ^ (38758 - 252 ^ 0x89); break;
				case 1: key = k ^ (58958 - 72); break;
				case 2: key = k ^ (0x35c ^ 0x6882); break;
				case 3: key = k ^ (0x2e4 ^ 0x1798); break;
				case 4: key = k ^ (0x396 ^ 0x553d); break;
				case 5: key = k ^ (62077 - 435 ^ 0x5f); break;
				default: key = k ^ (4129 - 432 ^ 0x150); break;
			}
			c[i] ^= key;
		}
		int i = 0, p = base;
		while (i < c.length) {
			int n = c[i++];
			dst[p++] = new String(c, i, n).intern();
			i += n;
		}
	}

	private static String[] strings;

	static {
		Static.regClass(295);
		cinitclone();
	}

	public static void cinitclone() {
		// The size works out to 168 - 167 = 1. The base passed below is (295 - 283) ^ 12 = 0, so
		// the record lands in strings[0], the slot run2 reads.
		strings = new String[(0x207 ^ 0x2af) - (0x1b9 ^ 0x11e)];
		decodeStrings("", 845 - 77 ^ 0x7e ^ (0x2ba ^ 0x6a93), strings, (0x5d ^ 0x17a) - (1127 - 844) ^ (0x3b3 ^ 0x3bf));
		{
			{
				"".toCharArray()[476 - 473] ^= 17316 - 175;
				int k = 8963 - 858 << (341 - 18 ^ 0x153) | 0x25d ^ 0x1632;

			}
		}
	}

	public static void clears() {
	}
}
