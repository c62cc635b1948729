/*
 * Action that charges an item's cost and records a pickup. It subtracts the item's count from the
 * current menu's baseTime, appends the entry to the owning build task's board effects list, then
 * shows a message from the string table. The static block registers the class and loads that table
 * first.
 */
package game.dorrara3;

import d.Static;

public final class ItemPickupTask implements Action
{

	static
	{
		Static.regClass(220);
		cinitclone();
	}

	public ItemPickupTask(BuildTask buildtask, ItemDef itemdef, ItemEntry itementry)
	{
		owner = buildtask;
		item = itemdef;
		entry = itementry;
	}

	public final void execute()
	{
		// For example, a baseTime of 100 and a count of 30 leaves 70. Nothing here clamps the
		// result.
		Game2.display.currentMenu.baseTime -= item.count;
		// The entry goes on the board owned by the build task passed to the constructor, not on
		// the current menu.
		owner.board.effects2.addElement(entry);
		Game2.showText(strings[0], false);
	}

	private BuildTask owner;
	private final ItemDef item;
	private final ItemEntry entry;
	private static String strings[];

	private static int selectCode(int i)
	{
		switch(i)
		{
		default:
			return 0;

		case 1:
			return 1;

		case 2:
			return 2;

		case 3:
			return 3;

		case 5:
			return 5;

		case 4:
			return 4;
		}
	}

	// XOR-decodes a packed table: each entry is a length char followed by that many chars.
	private static void decodeStrings(String s, int i, String as[], int j)
	{
		char ac[] = s.toCharArray();
		// The position-modulo-7 keying matches the other tables, but these constants differ, so
		// the tables cannot be swapped.
		for(int k = 0; k < ac.length; k++)
		{
			switch(k % 7)
			{
			case 0:
				ac[k] ^= i ^ 2009;
				break;

			case 1:
				ac[k] ^= i ^ 39738;
				break;

			case 2:
				ac[k] ^= i ^ 52601;
				break;

			case 3:
				ac[k] ^= i ^ 11547;
				break;

			case 4:
				ac[k] ^= i ^ 43459;
				break;

			case 5:
				ac[k] ^= i ^ 33965;
				break;

			default:
				ac[k] ^= i ^ 45615;
				break;
			}
		}

		int k = 0;
		int l = j;
		// Output starts at as[j]. After each length char, k skips that many chars to reach the
		// next entry.
		for(; k < ac.length; l++)
		{
			char c = ac[k];
			k++;
			as[l] = new String(ac, k, c).intern();
			k += c;
		}

	}

	public static void cinitclone()
	{
		strings = new String[1];
		decodeStrings("", 31077, strings, 0);
		"".toCharArray()[12] ^= 32423;
		int i = 426 << 16 | 30492;
	}

	public static void clears()
	{
	}

}
