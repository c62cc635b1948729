/*
 * Handles a grid cell of a Board by either showing a tip at the cell or opening a purchase dialog.
 * execute resets the board, stops while Board.isBusy is true, and takes the ItemTemplate under the
 * cursor from Game.display.enemies. Its gold field is the key both for the held ItemRecord and for
 * the Resources entry. The dialog is Game.context, opened with a PurchaseRequestTask and then
 * stored in Game.loaded.
 */
package game.dorrara5;

import f.Static;

public final class TileMoveAction implements Action {
    public final Board cell;

    static {
        // Registers the class under 140 and builds stringTable before execute can read it.
        Static.regClass(140);
        cinitclone();
    }

    public TileMoveAction(Board w) {
        this.cell = w;
    }

    public final void execute() {
        this.cell.reset();
        if (Board.isBusy(this.cell)) return;
        ItemTemplate item = (ItemTemplate) Game.display.enemies.elementAt(this.cell.cursor);
        boolean not_enough_gold = false;
        int preserve_item = 0;
        ItemRecord inventory_item;
        // The flag becomes true when a record for the key exists, and preserve_item then takes its
        // count; with no record the count stays 0.
        if ((inventory_item = ItemRecord.findByIndex(item.gold)) != null) {
            not_enough_gold = true;
            preserve_item = inventory_item.count;
        }
        // The tip is shown, and no dialog opened, only when no record exists and the player's
        // isSatisfied returns true.
        if (!not_enough_gold && Game.display.player.isSatisfied()) {
            // Pixel position of the cursor cell in 18-pixel squares: with 5 columns, cursor 7 is
            // column 2, row 1, so x 36 and y 18.
            int x = this.cell.cursor % this.cell.columns * 18, y = this.cell.cursor / this.cell.columns * 18;
            Board.showTip(this.cell, stringTable[0], x, y);
            return;
        }
        ItemTemplate itemInfo2 = Resources.findEntry(item.gold);
        // The task receives this action, the Resources entry, the cell's template and the held
        // count.
        Game.context.open(stringTable[1], new PurchaseRequestTask(this, itemInfo2, item, preserve_item), 1, 4, true);
        MessageBox2 msg;
        Game.loaded = msg = Game.context;
    }

    // Returns 1..5 unchanged, anything else as 0.
    private static int indexOrZero(int i) {
        switch (i) {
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

    private static String[] stringTable;
    /**
     * Same decoding as the other tables: XOR with a seven-step key, then length-prefixed runs
     * interned in order. Entry 0 is the tip text and entry 1 the dialog text.
     */
    public static void cinitclone() {
        stringTable = new String[2];
        char[] chars = "".toCharArray();
        for(int i = 0; i < chars.length; ++i)
            chars[i] ^= (((i%7)==0?5359:((i%7)==1?29291:((i%7)==2?60982:((i%7)==3?42339:((i%7)==4?51582:((i%7)==5?58925:(9555)))))))^(12156));
        int istart = 0;
        int istrt = 0;
        while(istart < chars.length) {
           int len = chars[istart++];
           stringTable[istrt++] = (new String(chars, istart, len)).intern();
           istart += len;
        }
        int str = (10021 << 16) | (3272 ^ 152);
    }

    public static void clears() {}
}
