/*
 * Handles a tap on a board tile by first clearing the selection and stopping if the board is busy.
 * It then looks up the stored record for the tile's index and checks for an ItemRecord keyed by
 * the record's gold field. When there is no such record and the current menu is empty, it shows
 * text at the tile; otherwise it opens a quantity popup backed by BuyQuantityTask.
 */
package game.dorrara3;

import d.Static;

public final class TileTapAction implements Action {

    public final Board tile;

    private static String[] strings;

    static {
        Static.regClass(140);
        cinitclone();
    }

    public TileTapAction(Board unit) {
        this.tile = unit;
    }

    public final void perform() {
        // The selection is cleared before the busy check, so even a tap on a busy board clears it.
        this.tile.resetSelection();
        if (Board.isBusy(this.tile)) {
            return;
        }
        // The tile's index selects the entry in the display's items, which must be a PlayerStats.
        PlayerStats record = (PlayerStats) Game3.display.items.elementAt(this.tile.index);
        boolean emptyFlag = true;
        int currentCount = 0;
        // A found entry supplies the current count and marks the tile as not empty; otherwise the
        // count stays 0.
        ItemRecord entry = ItemRecord.findById(record.gold);
        if (entry != null) {
            currentCount = entry.count;
            emptyFlag = false;
        }
        // The popup also opens when no entry exists but the menu is not empty; in that case it
        // gets a count of 0.
        if (emptyFlag && Game3.display.currentMenu.isEmpty()) {
            // Tiles are 18 pixels square and laid out row by row; index 7 with 5 columns gives
            // column 2, row 1, at (36, 18).
            Board.showTileText(this.tile, strings[0], (this.tile.index % this.tile.columns) * 18, (this.tile.index / this.tile.columns) * 18);
        } else {
            PlayerStats sprite = GameAssets.findSprite(record.gold);
            // The task receives this action, the sprite found for the same gold key, the record
            // and the current count.
            Game3.popup.start(strings[1], new BuyQuantityTask(this, sprite, record, currentCount), 1, 4, true);
            // The same popup is also recorded as the active popup.
            Game3.activePopup = Game3.popup;
        }
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int tileShift(int type) {
            switch (type) {
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
                case 4:
                    return 4;
                case 5:
                    return 5;
                default:
                    return 0;
            }
    }

    /**
     * Decodes and splits length-prefixed entries using this class's own mask values.
     */
    private static void decodeStrings(String data, int key, String[] out, int start) {
        int i, j, b;
        char[] cb = data.toCharArray();
        for (j = 0; j < cb.length; j++) {
        switch (j % 7) {
        case 0:
            b = 5359;
            break;
        case 1:
            b = 29291;
            break;
        case 2:
            b = 60982;
            break;
        case 3:
            b = 42339;
            break;
        case 4:
            b = 51582;
            break;
        case 5:
            b = 58925;
            break;
        default:
            b = 9555;
        }
        cb[j] = (char) (cb[j] ^ key ^ b);
    }
        // each entry is a length char followed by that many chars
        for (i = 0, j = start; i < cb.length;) {
            int length = cb[i++];
            out[j++] = (new String(cb, i, length)).intern();
            i += length;
        }
    }

    public static void cinitclone() {
        // Two slots: the tile text and the popup title read by perform.
        strings = new String[2];
        decodeStrings("", 12156, strings, 0);
        "".toCharArray()[7] ^= 2991;
        int i = 10021 << 16 | 3152;
    }

    public static void clears() {
    }
}
