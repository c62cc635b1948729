/*
 * Opens a purchase page for the board tile at index board.mapWidth, or shows a label on that tile
 * when it cannot be bought. run4 first calls board.pathLength and stops if the board is finished.
 * It then takes the object at that index from the display's object list and looks up a record
 * entry by the object's type. If there is no entry and the player is locked, a label goes on the
 * tile's cell. Otherwise the modal text page opens with a PurchaseAction3.
 */
package game.dorrara8;

import j.Static;

public final class BoardTileAction implements Action {
	public final Board board;
	private static String[] strings;

	static {
		Static.regClass(271);
		initStrings();
	}

	public BoardTileAction(Board parent) {
		this.board = parent;
	}
	
    public final void run4() {
        // pathLength runs before the finished check, so it is called even when the method returns
        // early.
        board.pathLength();
        if (Board.isFinished(board)) {
            return;
        }
        int width = board.mapWidth;
        // The display's object list is indexed by board.mapWidth, and the label position below
        // uses the same value.
        ObjectData tile = (ObjectData)GameCanvas.display.objectList.elementAt(width);
        boolean hasProfile = false;
        int state = 0;
        RecordEntry profile;
        // state stays 0 unless a record matches the tile's type, in which case it takes that
        // record's count; hasProfile keeps the match for the lock check.
        if ((profile = RecordEntry.findByTypeId(tile.type)) != null) {
            state = profile.count;
            hasProfile = true;
        }
        if (!hasProfile && GameCanvas.display.player.isLocked()) {
            String text = strings[0];
            // Index to pixel cell, with engine columns of 18 units each: engine 10 and mapWidth 23
            // give x = 3 * 18 = 54 and y = 2 * 18 = 36.
            Board.addLabel(board, text, board.mapWidth % board.engine * 18, board.mapWidth / board.engine * 18);
            return;
        }
        ObjectData templateItem = GameAssets.findEntryById(tile.type);
		String title = strings[1];
        PurchaseAction3 action = new PurchaseAction3(this, templateItem, tile, state);
        int x = 1;
        int y = 4;
        boolean modal = true;
        // The page gets a PurchaseAction3 built from this action, the template found by the tile's
        // type, the tile itself and state.
        GameCanvas.textPage.open(title, action, x, y, modal);
        GameCanvas.activePage = GameCanvas.textPage;
    }

	private static final int selectValue(int position) {
		switch(position) {
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		default: return 0;
		}
	}
	// Unmasks the packed string, then splits it into length-prefixed entries.
	private static final void decodeStrings(String encoded, int decodeXor, String[] array, int offset) {
		// Each char is masked with decodeXor combined with one of seven values, picked by the
		// char's position modulo 7.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int magic;
			switch (i % 7) {
			case 0: magic = 0xB33; break;
			case 1: magic = 0x5526; break;
			case 2: magic = 0x334B; break;
			case 3: magic = 0x5011; break;
			case 4: magic = 0xE953; break;
			case 5: magic = 0xD560; break;
			default: magic = 0xED8A;
			}
			chars[i] ^= decodeXor ^ magic;
		}
		int index = 0;
		int dest = offset;
		while (index < chars.length) {
			// Each entry is a length char followed by that many chars, so 2,a,b,1,c yields "ab"
			// then "c"; array needs a free slot from offset for every entry.
			int len = chars[index++];
			array[dest++] = new String(chars, index, len).intern();
			index += len;
		}
	}
	public static void initStrings() {
		strings = new String[2];
		String str = "";
		int key = 49738;
		decodeStrings(str, key, strings, 0);
		char[] ch = str.toCharArray();
		ch[22] ^= 30345;
		int packed = (0x533E << 16) | 26539;
	}
	public static void clearStrings() {
	}
}
