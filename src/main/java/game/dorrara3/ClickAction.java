/*
 * Handles a click on the board's selected cell by showing a short message at that cell or by
 * opening a shop popup for the selected item. The board is refreshed first, and the action stops
 * while GameState3 reports the board busy. The item comes from the game screen's candidate list at
 * the board's selected index. Its gold value is used both to look up an ItemRecord and to find a
 * sprite.
 */
package game.dorrara3;

import d.Static;

public final class ClickAction
implements Action 
{
    public final GameState3 board;
    
    private static String[] stringTable;
    
    static {
        Static.regClass(271);
        cinitclone();
    }
    
    public ClickAction(GameState3 board) {
        this.board = board;
    }
    
    public final void execute() {
        this.board.refresh();
        if (GameState3.isBusy(this.board)) {
            return;
        }
        boolean found = false;
        int rank = 0;
        // Vector.elementAt throws if selectedIndex falls outside the candidate list.
        final Item5 item = (Item5)Game3.gameScreen.candidates.elementAt(this.board.selectedIndex);
        final ItemRecord itemRecord;
        // A matching record supplies the rank passed to the shop session. With no record, rank
        // stays 0.
        if ((itemRecord = ItemRecord.findById(item.gold)) != null) {
            rank = itemRecord.count;
            found = true;
        }
        // Only an unmatched item with a ready player stops here. An unmatched item with a player
        // that is not ready still opens the shop, with rank 0.
        if (!found && Game3.gameScreen.player.isReady()) {
            GameState3.drawLabel(this.board, stringTable[0], this.board.selectedIndex % this.board.columns * 18, this.board.selectedIndex / this.board.columns * 18);
            return;
        }
        final Item5 sprite = Resources.findSprite(item.gold);
        // The ShopSession keeps this action, the sprite, the item and the rank. start is called
        // before debugMode becomes the current popup.
        Game3.debugMode.start(stringTable[1], new ShopSession(this, sprite, item, rank), 1, 4, true);
        Game3.popup = Game3.debugMode;
    }
    
    /**
     * Returns 1 through 5 unchanged and any other value as 0.
     */
    private static int multiplierForKey(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
    
    /**
     * Each char is XORed with the key combined with one of seven masks chosen by its position
     * modulo 7. The table needs a slot for every entry from offset on.
     */
    private static void decodeStrings(final String encoded, final int key, final String[] table, int offset) {
        final char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 0xB33;
                    break;
                case 1:
                    mask = 0x5526;
                    break;
                case 2:
                    mask = 13131;
                    break;
                case 3:
                    mask = 20497;
                    break;
                case 4:
                    mask = 0xE953;
                    break;
                case 5:
                    mask = 0xD560;
                    break;
                default:
                    mask = 0xED8A;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // Each entry is stored as a length char followed by its characters.
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            final char length = chars[pos];
            pos++;
            table[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }
    
    public static void cinitclone() {
        // Allocates the two-slot table before decoding into it.
        stringTable = new String[2];
        decodeStrings("", 49738, stringTable, 0);
        "".toCharArray()[22] ^= 30345;
        int seed = 0x533E67AB;
    }
    
    public static void clears() {
    }
}
