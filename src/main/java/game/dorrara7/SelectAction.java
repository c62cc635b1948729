/*
 * Command that, when a menu tab has a selected row, looks up that row's item and opens the shared
 * numeric popup for it. The item comes from the tab's own list in MenuScreen2.tabItems, found by
 * the tab's position and then by the selected index. The popup gets its title from the string
 * table and a NumberInputAction3 bound to this action and the item, then becomes the active popup.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

public final class SelectAction implements Command2
{
	public final MenuCommandHandler target;
	
	public SelectAction(MenuCommandHandler target)
	{
		this.target = target;
	}
	
	public final void run3()
	{
		// A negative index means no row is selected, so no popup opens.
		if (this.target.owner.selectedIndex < 0) return;
		ItemInfo5 item = (ItemInfo5)((Vector)MenuScreen2.tabItems
				.elementAt(MenuScreen2.tabIndexOf(this.target.owner)))
				.elementAt(this.target.owner.selectedIndex);
		GameState.defaultPopup.open(
				strings[0],
				new NumberInputAction3(this, item),
				3,
				10, true);
		GameState.popup = GameState.defaultPopup;
	}
	
	private static String[] strings;
	static
	{
		Static.regClass(11);
		cinitclone();
	}
	
	/**
	 * XOR-decodes a packed string table into {@code strings}, starting at {@code index};
	 * each entry is a length char followed by that many chars.
	 */
	private static void decodeStrings(
			String src,
			int secret,
			String[] strings,
			int index)
	{
		char[] buf = src.toCharArray();
		for (int i = 0; i < buf.length; i++)
		{
			int key;
			switch (i % 7)
			{
				case 0: key = 51960; break;
				case 1: key = 31680; break;
				case 2: key = 2693; break;
				case 3: key = 46811; break;
				case 4: key = 18669; break;
				case 5: key = 19438; break;
				default: key = 2273; break;
			}
			buf[i] ^= secret ^ key;
		}
		for (int offset = 0, arrayIndex = index; offset < buf.length; arrayIndex++)
		{
			final int length = buf[offset];
			strings[arrayIndex] = new String(buf, offset+1, length).intern();
			offset += length+1;
		}
	}
	
	public static void cinitclone()
	{
		strings = new String[1];
		decodeStrings("", 20188, strings, 0);
	}
	
	public static void clears() {}
}
