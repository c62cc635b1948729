package game.dorrara3;

import d.Static;

/*
 * This class implements the Action interface and represents
 * the action of pushing the purchase button
 */
public final class PurchaseAction implements Action {
	// host board state
	private Board board;
	
    private static String[] STRINGS;

    static {
        Static.regClass(1);
        cinitclone();
    }

    public PurchaseAction( Board board ) {
        this.board = board;
    }
    
	public final void execute() {
		// see if there are any items to purchase
		// a defense bonus of 0 means there is nothing to sell
		if ( Game3.display.player.defenseBonus == 0 ) {
			// there is nothing to sell
			Game3.showMessage(STRINGS[0]);

		} else {
			// do we have enough money to buy it

			if (Game3.display.player.money < LookupTables.getByteValue( board.selectedIndex, Actor.actionTable[board.selectedIndex] )) {
				// do not have enough money
				Game3.showMessage(STRINGS[1]);

			} else {
				// ask the server if we can buy this item 
				PacketSender2.getInstance().sendByteFlushM(board.selectedIndex);
                Game3.showNotice(STRINGS[2], true);
			}
		}
	}

    private static int caseValue(int index) {
        switch ( index ) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // decodes length-prefixed strings from the XOR-masked source into dest
    private static void decodeStrings(String source, int seed, String[] dest, int idx) {
        char[] s = source.toCharArray();
        for ( int i = 0; i < s.length; i++ ) {
            int key = (i % 7) == 0 ? 61116 : (i % 7) == 1 ? 35514 : (i % 7) == 2 ? 45693 : (i % 7) == 3 ? 38653 : (i % 7) == 4 ? 36040 : (i % 7) == 5 ? 3456 : 41878;
            s[i] ^= seed ^ key;
        }
        for ( int i = 0, k = idx; i < s.length;) {
            int l = s[i];
            dest[k] = (new String(s, ++i, l)).intern();
            i += l;
            k++;
        }
    }

    public static void cinitclone() {
        STRINGS = new String[3];
        decodeStrings("", 1200, STRINGS, 0);
        "".toCharArray()[8] ^= 19325;
        int i = 0x46b3 << 16 | 15387;
    }

    public static void clears() {}
}
