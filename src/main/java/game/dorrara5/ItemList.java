/*
 * Opens a trade menu for the currently selected grid entry. execute refreshes the board first and
 * does nothing more while the board is locked. Otherwise it takes the entry at state.mapWidth from
 * Game.display.enemies and uses its gold value to look up an ItemRecord. The count comes from that
 * record, or is 0 if there is none. With no record and a satisfied player, only a text is drawn at
 * the cell. In every other case a BulkTradeAction menu is opened and becomes Game.loaded.
 */
package game.dorrara5;

import f.Static;

public final class ItemList
implements Action {

	/**
	 * This board is shared with the BulkTradeAction created below.
	 */
	public final Board2 state;

	static {
		Static.regClass(271);
		initStrings();
	}

	public ItemList(Board2 gamestate3) {
		state = gamestate3;
	}

	public final void execute() {
		state.update();
		if (Board2.isLocked(state)) {
			return;
		}
		// mapWidth serves as the selected cell index here, and the same index gives the cell
		// position for the message below.
		ItemTemplate worldinfo = (ItemTemplate) Game.display.enemies.elementAt(state.mapWidth);
		// found stays 0 unless a record exists, and count stays 0 with it.
		int found = 0;
		int count = 0;
		ItemRecord itemrecord;
		if ((itemrecord = ItemRecord.findByIndex(worldinfo.gold)) != null) {
			count = itemrecord.count;
			found = 1;
		}
		// Không có bản ghi và người chơi bị hạn chế: chỉ hiện thông báo tại ô đang chọn (ô 18x18).
	    if(found == 0 && Game.display.player.isSatisfied()) {
	        Board2.placeItem(state, strings[0], state.mapWidth % state.columns * 18, state.mapWidth / state.columns * 18);
	        return;
	    }
		ItemTemplate template = Resources.findEntry(worldinfo.gold);
		Game.context.open(strings[1], new BulkTradeAction(this, template, worldinfo, count), 1, 4, true);
		// Game.loaded is pointed at the menu just opened on Game.context.
		Game.loaded = Game.context;
	}

	private static String strings[];

	/**
	 * Codes 1 to 5 are returned unchanged, and any other code gives 0.
	 */
	private static int mapSlotCode(int i) {
		switch (i) {
			case 1: // '\001'
				return 1;
			case 2: // '\002'
				return 2;
			case 3: // '\003'
				return 3;
			case 4: // '\004'
				return 4;
			case 5: // '\005'
				return 5;
		}
		return 0;
	}
	/**
	 * This works the same way as the other decoders, with its own seven constants.
	 */
	private static void decodeStrings(String s, int i, String astring[], int j) {
	    char ac[] = s.toCharArray();
	    for (int k = 0; k < ac.length; k++) {
	        char c;
	        switch (k % 7) {
	            case 0: // '\0'
	                c = '\u0B33';
	                break;
	            case 1: // '\001'
	                c = '\u5526';
	                break;
	            case 2: // '\002'
	                c = '\u334B';
	                break;
	            case 3: // '\003'
	                c = '\u5011';
	                break;
	            case 4: // '\004'
	                c = '\uE953';
	                break;
	            case 5: // '\005'
	                c = '\uD560';
	                break;
	            default:
	                c = '\uED8A';
	                break;
	        }
	        ac[k] ^= c ^ i;
	    }

	    int l = 0;
	    for (int i1 = j; l < ac.length; i1++) {
	        int j1 = ac[l++];
	        astring[i1] = (new String(ac, l, j1)).intern();
	        l += j1;
	    }
	}
	public static void initStrings() {
	    // There are two slots: one for the cell message and one for the menu title.
	    strings = new String[2];
        String pws = "";
        decodeStrings(pws, 49738, strings, 0);
        int realKey = 0x533E << 16 | 26539;
	}
	public static void clearCache() {
	}
}
