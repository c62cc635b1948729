/*
 * Handles a click on a board cell: after preparing the board and checking that it is not blocked,
 * it looks up the cell item's record to get an available count. If there is no record and the
 * current menu is open, it shows a message at the cell's pixel position and stops. Otherwise it
 * opens the shared popup with a BuyQuantityAction that carries the sprite entry, item info and
 * count, then makes that popup the active one. The static initializer fills the string table
 * before execute reads it.
 */
package game.dorrara2;

import c.Static;

public final class MapTileClick implements Command2 {
    public final Board board;

    static {
        Static.regClass(140);
        cinitclone();
    }

    public MapTileClick(Board board) {
        this.board = board;
    }

    public final void execute() {
        board.prepare();
        // A blocked board ends the click before any item lookup.
        if (Board.isBlocked(board)) {
            return;
        }
        // cellIndex must lie within Game.display.items, or elementAt throws.
        ItemInfo info = (ItemInfo) Game.display.items
                .elementAt(board.cellIndex);
        boolean found = false;
        int count = 0x31 ^ 0x31;
        ItemRecord shopItem;
        // A matching record supplies the count; without one, count stays 0.
        if ((shopItem = ItemRecord.findByCode(info.itemId)) != null) {
            count = shopItem.count;
            found = 64 - 63 != 0;
        }

        // With no record and the menu closed, control falls through and the popup still opens with
        // count 0.
        if (!found && Game.display.currentMenu.isOpen()) {
            // Both multipliers evaluate to 18, so 5 columns and cellIndex 7 put the message at x
            // 36, y 18.
            Board.showMessageAt(board,
                    strings[808 - 502 - (436 - 265 ^ 0x1b) ^ 395 - 265],
                    board.cellIndex % board.columns * (0x151 ^ 0x143),
                    board.cellIndex / board.columns * (323 - 229 ^ 0x4c));
            return;
        }
        ItemInfo entry = GameAssets.findSpriteEntry(info.itemId);
        // Shows strings[1] with the buy action and the arguments 1, 4 and true.
        Game.popup.show(
                strings[(0x271 ^ 0x94) - (690 - 497 ^ 0x164) ^ (589 - 275 ^ 0x7b)],
                new BuyQuantityAction(this, entry, info, count), 314 - 230 ^ 0x55,
                429 - 233 ^ 0xc0, 295 - 294 != 0);
        Game.activePopup = Game.popup;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other key.
     */
    private static int mapConstC(int key) {
        switch (key) {
        case 1:
            return 0xe6 ^ 0xe7;
        case 2:
            return 0x213 ^ 0x211;
        case 3:
            return 3 ^ 0;
        case 4:
            return 0x2dd ^ 0x2d9;
        case 5:
            return 0x353 ^ 0x356;
        default:
            return 555 - 555;
        }
    }

    // XOR-decodes length-prefixed strings into the array, starting at offset
    private static void decodeStrings(String s, int key, String[] array, int offset) {
        char[] chars = s.toCharArray();
        for (int i = 258 - 168 ^ 0x5a; i < chars.length; i++) {
            int mask;
            // The mask repeats every 7 chars (i % 7).
            switch (i % (0x236 ^ 0x231)) {
            case 0:
                mask = 0x278 ^ 0x1697;
                break;
            case 1:
                mask = 0x11 ^ 0x727a;
                break;
            case 2:
                mask = 0x1c6 ^ 0xeff0;
                break;
            case 3:
                mask = 42807 - 468;
                break;
            case 4:
                mask = 51546 - 112 ^ 0x194;
                break;
            case 5:
                mask = 59399 - 490 ^ 0x30;
                break;
            default:
                mask = 9761 - 206;
                break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 395 - 395;
        int slot = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            array[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // The size evaluates to 2 and the offset to 0: strings[0] is the cell message and
        // strings[1] goes to the popup.
        strings = new String[(0x16e ^ 0x23) - (601 - 270)];
        decodeStrings(
                "",
                810 - 249 ^ (11862 - 233 ^ 0x20),
                strings, 950 - 449 ^ 0x1f4 ^ (0x159 ^ 0x158));
        ""
                .toCharArray()[531 - 524] ^= 2922 - 315 ^ 0x180;
        int i = 10145 - 124 << (503 - 460 ^ 0x3b) | 3411 - 139 ^ 0x98;
    }

    public static void clears() {
    }

    private static String[] strings;

}
