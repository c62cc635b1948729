/*
 * Builds and shows the shop's action menu after clearing the screen's showDetail flag. An IdleTask
 * entry is offered when the static credits count is positive. A SaveProfileAction entry is offered
 * when the item list is not empty and an item is selected. If neither condition holds, an empty
 * menu is still shown.
 */
package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class ShopMenuAction implements Action
{

	public ShopMenuAction(GameMenuScreen shop1, Vector items)
	{
		shop = shop1;
		this.items = items;
	}

	@Override
	public final void run5()
	{
		// (0 % 95) != 0 is false, so the detail view is always switched off before the menu opens.
		shop.showDetail = (0 % 95) != 0;
		Vector actions = new Vector();
		// credits is a static count shared by every GameMenuScreen, so this entry does not depend
		// on this shop's items.
		if(GameMenuScreen.credits > 0L)
		{
			// When both entries are present, this one comes first.
			actions.addElement(new Widget(strings[(982 - 250 ^ 0xb3) - (0x17f ^ 0xac) ^ (587 - 181 ^ 0x10a)], new IdleTask(this)));
		}
		// A negative selectedIndex means there is no selection, so the save entry is left out even
		// when items exist.
		if(items.size() > 0 && shop.selectedIndex >= 0)
		{
			actions.addElement(new Widget(strings[1082 - 389 ^ 0x167 ^ (0x4f ^ 0x39c)], new SaveProfileAction(this)));
		}
		// The second argument works out to 2.
		Game.menu.show(actions, 0x278 ^ 0x27a);
	}

	public final GameMenuScreen shop;
	private final Vector items;
	private static String strings[];

	static
	{
		// Registers the class under id 31 and fills the strings table before run5 can look up
		// entry labels.
		Static.regClass(31);
		cinitclone();
	}











	/**
	 * Returns 1 through 5 unchanged and 0 for anything else.
	 */
	private static int caseValue(int i)
	{
		switch(i)
		{
			default:
				return 0x123 ^ 0x123;

			case 1: // '\001'
				return 489 - 488;

			case 2: // '\002'
				return 524 - 522;

			case 3: // '\003'
				return 0x328 ^ 0x32b;

			case 4: // '\004'
				return 0x2e ^ 0x2a;

			case 5: // '\005'
				return 724 - 719;
		}
	}

	// XOR-decodes a packed table of length-prefixed strings into s2, starting at index d
	private static void decodeStrings(String s, int key, String s2[], int d)
	{
		char enc[] = s.toCharArray();
		for(int h = 0x294 ^ 0x294; h < enc.length; h++)
		{
			int i1;
			// The position mod 7 picks the mask; position 6 falls to the default value.
			switch(h % (0x27f ^ 0x278))
			{
			default:
				i1 = 8472 - 420 ^ 0xa2;
				break;

			case 0: // '\0'
				i1 = 45229 - 290 ^ 0xd2;
				break;

			case 1: // '\001'
				i1 = 688 - 228;
				break;

			case 2: // '\002'
				i1 = 22096 - 985;
				break;

			case 3: // '\003'
				i1 = 33595 - 351 ^ 0x1ac;
				break;

			case 4: // '\004'
				i1 = 790 - 17;
				break;

			case 5: // '\005'
				i1 = 0x3db ^ 0xa1a4;
				break;
			}
			enc[h] ^= key ^ i1;
		}

		int ofs = 574 - 445 ^ 0x81;
		int n = d;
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
		strings = new String[620 - 181 - (399 - 386 ^ 0x5c) ^ 827 - 471];
		decodeStrings("", 58865 - 388 - (638 - 267 ^ 0x11a) ^ (0xdd ^ 0x19b), strings, 308 - 244 ^ 0x19d ^ (265 - 149 ^ 0x1a9));
		"".toCharArray()[716 - 411 ^ 0x13d] ^= 6807 - 653;
		int i = (9427 - 292 ^ 0x1f4) << 83 - 67 | 31347 - 11 ^ 0x182;
	}

	public static void clears()
	{
	}

}
