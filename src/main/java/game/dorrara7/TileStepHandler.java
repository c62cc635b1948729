/*
 * A Command2 run when a board cell is picked. It resets the board, stops if the board's history is
 * full, and looks up the item at the cursor in the display's list. If no ItemSlot matches that
 * item and the current menu is shown, it posts a notice at the cell; otherwise it opens a quantity
 * dialog whose action is a QuantityPurchaseAction and makes that dialog active.
 */
package game.dorrara7;

import h.Static;

public final class TileStepHandler implements Command2 {
    public final Board cell;

    public TileStepHandler(Board cell) {
        this.cell = cell;
    }

    public final void run3() {
        // resetState runs before the history check, so the board is reset even when nothing else
        // happens.
        this.cell.resetState();
        if (Board.isHistoryFull(this.cell)) {
            return;
        }
        UnitStats item = (UnitStats) GameState.display.items.elementAt(this.cell.cursor);
        boolean mode = false;
        int amount = 0;
        ItemSlot slot;
        // A matching slot supplies the current count as the starting amount; with no match, amount
        // stays 0.
        if ((slot = ItemSlot.findByTypeId(item.maxLevel)) != null) {
            amount = slot.count;
            mode = true;
        }
        if (!mode && GameState.display.currentMenu.isShown()) {
            // Cells are 18 px, so cursor 7 with 5 columns puts the notice at (36, 18).
            Board.addNotice(this.cell, stringTable[0], this.cell.cursor % this.cell.columns * 18, this.cell.cursor / this.cell.columns * 18);
            return;
        }
        UnitStats template = GameAssets.findSpriteEntry(item.maxLevel);
        // The dialog receives this handler, the sprite template, the item and the starting amount
        // through QuantityPurchaseAction, which handles the confirmed choice.
        GameState.debugMode.open(stringTable[1], new QuantityPurchaseAction(this, template, item, amount), 1, 4, true);

        // Setting activeDialog after open routes later input to that dialog.
        GameState.activeDialog = GameState.debugMode;
    }

    /**
     * Returns 1 to 5 unchanged and any other index as 0.
     */
    private static int bitMask(int index) {
        switch (index) {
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

    // Each decoded entry is a length char followed by that many chars.
    private static void unpackStrings(String data, int key, String[] out, int start) {
        // Each char is XORed with the key and one of seven constants chosen by position mod 7.
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int code;
            switch (pos % 7) {
                case 0:
                    code = 5359;
                    break;
                case 1:
                    code = 29291;
                    break;
                case 2:
                    code = 60982;
                    break;
                case 3:
                    code = 42339;
                    break;
                case 4:
                    code = 51582;
                    break;
                case 5:
                    code = 58925;
                    break;
                default:
                    code = 9555;
                    break;
            }
            chars[pos] ^= key ^ code;
        }

        // Evaluates to 0, so parsing starts at the first char.
        int pos = data.length() - data.length();
        int slotIndex = start;
        // Each length char is followed by that many chars; out must hold every entry from start.
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            out[slotIndex] = new String(chars, pos, len).intern();
            pos += len;
            slotIndex++;
        }
    }

    static {
        // Passes id 140 to Static.regClass, then decodes stringTable.
        Static.regClass(140);
        cinitclone();
    }

    private static String[] stringTable;

    public static void cinitclone() {
        stringTable = new String[2];
        unpackStrings("", 12156, stringTable, 0);
        "".toCharArray()[7] ^= 2991;
        int i = 0x27250C50;
    }

    public static void clears() {

    }
}
