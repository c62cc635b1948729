/*
 * Action that refreshes a Board and, unless the board is busy, looks up the display item at
 * tile.posY. It then either shows a text at that cell or opens a purchase dialog in
 * Game3.debugMode and makes that dialog the current popup. A matching RecordEntry decides the
 * count passed to BuyDialogAction. When no record exists and the current menu is active, only the
 * text is shown. Its strings come from a two-entry table that cinitclone fills once at class load
 * through decodeStrings.
 */
package game.dorrara8;

import j.Static;

public final class TileMoveTask implements Action {
    public final Board tile;
    private static String[] stringTable;

    static {
        Static.regClass(0x8c);
        cinitclone();
    }

    public TileMoveTask(Board tile) {
        this.tile = tile;
    }

    public final void run4() {
        // refreshState runs before the busy check, so the tile is refreshed even when the action
        // then does nothing else.
        tile.refreshState();
        if (Board.isBusy(tile)) {
            return;
        }
        ObjectData objectData = (ObjectData) Game3.display.items.elementAt(tile.posY);
        // found starts at 383 ^ 383 = 0 and count at 0; a RecordEntry for valueC sets both.
        int found = 523 - 140 ^ 0x17f;
        int count = 0x31 ^ 0x31;
        RecordEntry record;
        if ((record = RecordEntry.findByTypeId(objectData.valueC)) != null) {
            count = record.count;
            found = 64 - 63;
        }
        if (found == 0 && Game3.display.currentMenu.isActive()) {
            // posY is treated as a linear cell index over tile.cols columns of 18-pixel cells:
            // with 5 columns, posY 7 lands at x 36, y 18. The label is table entry 0.
            Board.showText(tile, stringTable[808 - 502 - (436 - 265 ^ 0x1b) ^ 395 - 265],
                    tile.posY % tile.cols * (0x151 ^ 0x143), tile.posY / tile.cols * (323 - 229 ^ 0x4c));
            return;
        }
        ObjectData details = Resources.findEntryById(objectData.valueC);
        // Reached when a record exists or when the menu is inactive, so count may still be 0. The
        // dialog opens with label entry 1, the arguments 1 and 4, and true; assigning currentPopup
        // afterwards makes it the active popup.
        Game3.debugMode.open(stringTable[(0x271 ^ 0x94) - (690 - 497 ^ 0x164) ^ (589 - 275 ^ 0x7b)],
                new BuyDialogAction(this, details, objectData, count), 314 - 230 ^ 0x55, 429 - 233 ^ 0xc0, 295 - 294 != 0);
        TextPageView popup;
        Game3.currentPopup = popup = Game3.debugMode;
    }

    /**
     * Maps keys 1 through 5 to themselves and any other key to 0.
     */
    private static int decodeKeyC(int key) {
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

    // XOR-decodes length-prefixed strings into the table, starting at the given index
    private static void decodeStrings(String encoded, int key, String[] strings, int start) {
        char[] chars = encoded.toCharArray();
        for (int pos = 258 - 168 ^ 0x5a; pos < chars.length; pos++) {
            int mask;
            // The mask is picked by pos % 7 and XORed, together with the key, into each character
            // before the records are split.
            switch (pos % (0x236 ^ 0x231)) {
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
            chars[pos] ^= key ^ mask;
        }
        int pos = 395 - 395;
        int index = start;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            strings[index] = new String(chars, pos, len).intern();
            pos += len;
            index++;
        }
    }

    public static void cinitclone() {
        // The size is 333 - 331 = 2 and the starting index is 501 ^ 500 ^ 1 = 0, matching entries
        // 0 and 1, which run4 reads.
        stringTable = new String[(0x16e ^ 0x23) - (601 - 270)];
        decodeStrings("",
                810 - 249 ^ (11862 - 233 ^ 0x20), stringTable, 950 - 449 ^ 0x1f4 ^ (0x159 ^ 0x158));
        "".toCharArray()[531 - 524] ^= 2922 - 315 ^ 0x180;
        int shifted = 10145 - 124 << (503 - 460 ^ 0x3b) | 3411 - 139 ^ 0x98;
    }

    public static void clears() {
    }
}
