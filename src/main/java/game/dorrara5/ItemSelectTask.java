package game.dorrara5;

import java.util.Vector;

import f.Static;

/**
 * Opens the amount-input dialog for the row selected in item.menu.
 */
public final class ItemSelectTask implements Action
{
	public final MainMenuAction3 item;

	static
	{
		Static.regClass(306);
		cinitclone();
	}

	public ItemSelectTask(MainMenuAction3 item)
	{
		this.item = item;
	}

	public final void execute()
	{
		// Takes the vector for the menu's current tab, then the row at menu.selectedIndex. Either
		// index out of range throws.
		ItemInfo2 entry = ((ItemInfo2)((Vector)
			MenuScreen2.itemLists.elementAt(
				MenuScreen2.getTabIndex(item.menu))).elementAt(
				item.menu.selectedIndex));

		// Passes this task and the entry, so the handler can reach both. The other arguments are
		// 3, 10 and true.
		Game.context.open(strings[0], new AmountInputHandler(
				this,
				entry), 3,
				10, true);

		// Makes the dialog the loaded screen.
		Game.loaded = Game.context;
	}


	/**
	 * The strings array.
	 */
	private static String[] strings;


	/**
	 * Returns key for 1..5 and 0 otherwise.
	 */
	private static int lookupValue(int key)
	{
		switch (key)
		{
			case 1:  return 1;
			case 2:  return 2;
			case 3:  return 3;
			case 4:  return 4;
			case 5:  return 5;
			default: return 0;
		}
	}

	/**
	 * @param str the string to decode
	 * @param initial_subkey the initial value of the subkey
	 * @param dst the destination array
	 * @param len the index of the first slot in dst to fill
	 */
	private static void decodeStrings(String str, int initial_subkey, String[] dst, int len)
	{
		int i, j;
		int subkey;
		char[] data = str.toCharArray();

		for (i = 0; i < data.length; i++)
		{
			switch (i % 7)
			{
				case 0:  subkey = 30495; break;
				case 1:  subkey = 59477; break;
				case 2:  subkey = 60494; break;
				case 3:  subkey = 7341; break;
				case 4:  subkey = 44005; break;
				case 5:  subkey = 64351; break;
				default: subkey = 15796;
			}
			// Each character is XORed with initial_subkey combined with one of seven subkeys,
			// chosen by position modulo 7.
			data[i] ^= (initial_subkey ^ subkey);
		}
		i = 0;
		j = len;
		while (i < data.length)
		{
			// Each entry is one length character and then its text. Entries are stored from
			// dst[len] upward.
			int _len = (int)data[i++];
			dst[j++] = new String(data, i, _len).intern();
			i += _len;
		}
	}

	/**
	 * Called when the static 
	 * member fields should be initialized.
	 */
	public static void cinitclone()
	{
		strings = new String[1];
		decodeStrings("", 51327, strings, 0);
		int i = 27953 << 16 | 4470;
	}

	public static void clears()
	{
	}
}
