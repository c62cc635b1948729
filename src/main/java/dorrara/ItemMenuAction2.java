/*
 * Opens a two-entry menu. The first entry is the widget passed in, and the second is a new entry
 * whose action is a MenuBuildTask built from this action. The LoginScreen argument is accepted but
 * not stored.
 */
package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class ItemMenuAction2 implements Action
{

	public ItemMenuAction2(LoginScreen screen, Widget menuItem)
	{
		this.menuItem = menuItem;
	}

	@Override
	public final void run5()
	{
		Vector trade;
		(trade = new Vector()).addElement(menuItem);
		// Handing this action to MenuBuildTask lets that task reach the same menuItem when it
		// runs.
		trade.addElement(new Widget(strings[1309 - 360 ^ 0x10e ^ 1377 - 678], new MenuBuildTask(this)));
		// The second argument works out to 0.
		Game.menu.show(trade, 0x180 ^ 0x180);
	}

	private final Widget menuItem;
	private static String strings[];

	static
	{
		// Registers the class under id 30 before the strings table is filled, so the strings are
		// ready before run5 can use them.
		Static.regClass(30);
		cinitclone();
	}















	/**
	 * Returns 1 through 5 unchanged and 0 for any other input.
	 */
	private static int caseValue(int i)
	{
		switch(i)
		{
			default:
				return 0x50 ^ 0x50;

			case 1: // '\001'
				return 847 - 454 ^ 0x188;

			case 2: // '\002'
				return 0x13f ^ 0x13d;

			case 3: // '\003'
				return 0x276 ^ 0x275;

			case 4: // '\004'
				return 380 - 95 ^ 0x119;

			case 5: // '\005'
				return 120 - 115;
		}
	}

	// XOR-decodes a packed table of length-prefixed strings into s2, starting at index d
	private static void decodeStrings(String s, int key, String s2[], int d)
	{
		char enc[] = s.toCharArray();
		for(int h = 0x120 ^ 0x120; h < enc.length; h++)
		{
			int i1;
			// The position mod 7 picks the mask; position 6 falls to the default value.
			switch(h % (239 - 214 ^ 0x1e))
			{
			default:
				i1 = 9955 - 382 ^ 0x143;
				break;

			case 0: // '\0'
				i1 = 35245 - 9 ^ 0x1bc;
				break;

			case 1: // '\001'
				i1 = 0x308 ^ 0xc5ff;
				break;

			case 2: // '\002'
				i1 = 0x3d1 ^ 0xfae6;
				break;

			case 3: // '\003'
				i1 = 0x38c ^ 0xe116;
				break;

			case 4: // '\004'
				i1 = 60640 - 964;
				break;

			case 5: // '\005'
				i1 = 0x155 ^ 0xed6f;
				break;
			}
			enc[h] ^= key ^ i1;
		}

		int ofs = 0x315 ^ 0x315;
		int n = d;
		// Reads length-prefixed entries into consecutive slots from d until the decoded chars run
		// out.
		while(ofs < enc.length) 
		{
			int ln = enc[ofs++];
			s2[n] = new String(enc, ofs, ln).intern();
			ofs += ln;
			n++;
		}
	}

	public static void cinitclone()
	{
		strings = new String[303 - 25 - (0x238 ^ 0x236) ^ (0x318 ^ 0x211)];
		decodeStrings("", (18898 - 97 ^ 0x17f) - (0x2c3 ^ 0x38c) ^ (0x2aa ^ 0x261), strings, (154 - 141 ^ 0x1d3) - (589 - 403 ^ 0x164));
		"".toCharArray()[515 - 81 ^ 0x1b3] ^= 6612 - 476 ^ 0xaf;
		int i = (4220 - 17 ^ 0xe2) << (0x22e ^ 0x23e) | 0x25 ^ 0x7e48;
	}

	public static void clears()
	{
	}

}
