/*
 * Menu action run when the player confirms a choice in the MainMenu's item screen. It reads the
 * tab, mode and selection indices from owner.owner and writes the chosen element into static
 * fields of ItemMenuScreen. On the items tab it sets focusedItem. On the entries tab it sets the
 * primary, secondary or tertiary selection according to the mode and the entry's code. When
 * ItemMenuScreen.enabled is false in certain modes, it instead shows a confirmation that carries a
 * follow-up task.
 */
package dorrara.game;

import i.Static;

public final class SelectionHandler implements MenuAction {
	public final MainMenu owner;
	private static String[] strings;

	static {
		// The class is registered before cinitclone fills the strings used for the confirmation
		// prompts.
		Static.regClass(174);
		cinitclone();
	}
	
	public SelectionHandler(MainMenu owner) {
		super();
		this.owner = owner;
	}

	public final void execute() {
		if (Game.refreshPending) {
			// While Game.refreshPending is set, repeatCounter is forced to 5 before the selection
			// is handled.
			this.owner.owner.repeatCounter = (byte)(753-365^0x181);
		 }
		// Tab 1 works on ItemMenuScreen.items and tab 0 on ItemMenuScreen.entries; any other tab
		// value leaves everything unchanged.
		if (this.owner.owner.tabIndex == (0x2a4^0x2a5)) {
			// Rejects an index of -1 or one past the end; for example, with 4 items only indices 0
			// to 3 get through.
			if ((this.owner.owner.selectedIndex == (-204-21^0xe0))
			 || (this.owner.owner.selectedIndex > ItemMenuScreen.items.size()-(598-466^0x85))) {
				return;
			}
			// In mode 1 with ItemMenuScreen.enabled false, a confirmation carrying a RefreshTask3
			// is shown and no item is focused.
			if ((this.owner.owner.mode == (505-332^0xac))
			 && (!ItemMenuScreen.enabled)) {
				Game.showConfirm(
						strings[589-12-(0x2b6^0x219)^(65-24^0x1bb)],
						new RefreshTask3(this));
				return;
			 }
			ItemMenuScreen.focusedItem = (InventoryItem)ItemMenuScreen.items
			        .elementAt(this.owner.owner.selectedIndex);
		 } else if ((this.owner.owner.tabIndex == 0)
		        && (ItemMenuScreen.entries.size() > 0)) {
			// Modes 0, 2 and 3 always take the entry as the primary selection. selectedEntry is
			// not range-checked here, so it must be a valid index or elementAt throws.
			if ((this.owner.owner.mode == 0)
			 || (this.owner.owner.mode == (0x96^0x94))
			 || (this.owner.owner.mode == (0x2c2^0x2c1))) {
				ItemMenuScreen.primarySelection = (TemplateEntry)ItemMenuScreen.entries
				        .elementAt(this.owner.owner.selectedEntry);
			 } else if (this.owner.owner.mode == (983-979)) {
				TemplateEntry entry = (TemplateEntry)ItemMenuScreen.entries
				        .elementAt(this.owner.owner.selectedEntry);
				// In mode 4 the slot is chosen by the armorType of the CharacterData found for the
				// entry's code; if that type is neither a primary nor a secondary key, nothing is
				// set.
				CharacterData item = GameResources
				        .findEntryByCode(entry.code);
				if (ItemMenuScreen.isPrimaryKey(item.armorType)) {
					ItemMenuScreen.primarySelection = entry;
				} else if (ItemMenuScreen.isSecondaryKey(item.armorType)) {
					ItemMenuScreen.secondarySelection = entry;
				 }
			 } else if (!ItemMenuScreen.enabled) {
				Game.showConfirm(strings[(1018-11^0x45)-(0xc5^0x36f)],
				        new ViewRefreshAction(this));
			 } else {
				TemplateEntry entry = (TemplateEntry)ItemMenuScreen.entries
				        .elementAt(this.owner.owner.selectedEntry);
				// The checks run in order and the first match wins: alpha goes to tertiary, low
				// tier to secondary, special to primary; a code matching none is ignored.
				if (ItemMenuScreen.isAlphaKey(entry.code)) {
					ItemMenuScreen.tertiarySelection = entry;
				} else if (ItemMenuScreen.isLowTier(entry.code)) {
					ItemMenuScreen.secondarySelection = entry;
				} else if (ItemMenuScreen.isSpecialKey(entry.code)) {
					ItemMenuScreen.primarySelection = entry;
				 }
			 }
		 }
	}
	private static int maskFor(int i)
	{
		switch(i)
		{
		case 1:	 		return          619-618;
		case 2:	 		return          613-611;
		case 3:	 		return          0x144^0x147;
		case 4:	 		return          71-67;
		case 5:	 		return          215-115^0x61;
		default:  		return (442-242^0xc8);
		}
	}
	// XOR-decodes the packed table; each entry is prefixed by its length.
	private static void decodeInto(String in, int row, String[] out, int slot) {
		char[] chars = in.toCharArray();
		// The key is picked by position modulo 7 and XORed with row.
		for(int i=536-436^0x64; i<chars.length; i++)
		{
			int mask;
			switch(i % (754-747))
			{
			case 0:	mask = 24435-29^0x13e; break;
			case 1:	mask = 40792-623; break;
			case 2:	mask = 0x19a^0x5223; break;
			case 3:	mask = 39489-126; break;
			case 4:	mask = 64171-203; break;
			case 5:	mask = 24198-371; break;
			case 6:	mask = 11088-271^0x9b; break;
			default: mask=0;
			}
			chars[i] ^= (row^mask);
		}
		// Splits the XORed chars into records of one length char plus that many chars, filling out
		// from slot onward.
		int k=268-263^5, slot2 = slot;
		while(k < chars.length)
		{
			int len = (int)chars[k++];
			out[slot2++] = new String(chars, k, len).intern();
			k += len;
		}
	}
	public static void cinitclone() {
	strings = new String[856-76^1328-547];
	decodeInto("", 1303-729^(25928-324^0xff), strings, (748-269^0xea)-(458-84^0x19a) ^ 404-331);
	""
	.toCharArray()[86-49^0x26] ^= 31731-391;
	int num=(7125-472^0x3b)<<(396-160^0xfc)|5905-869;
	}
	public static void clears() {}
}
