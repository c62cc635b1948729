/*
 * Shows details for whichever grid cell the Board cursor is on. Columns 0 to 2 select from the
 * board's cell items, followed by the player's owned items. Column 3 onward selects from either
 * the equipment list or the board's items2, depending on the current action code. Each hit is
 * shown at the cell's own screen position.
 */
package game.dorrara5;

import java.util.Vector;

public final class CursorMoveTask implements Action {

    private Board owner;

    public CursorMoveTask(Board owner) {
        this.owner = owner;
    }

    public final void execute() {
        // Maps the cursor to a three-wide list position, row * 3 + column; with 6 columns, cursor
        // 10 is row 1, column 4, so i is 7.
        int i = this.owner.cursor / this.owner.columns * 3 + this.owner.cursor % this.owner.columns;
        if (this.owner.cursor % this.owner.columns < 3) {
            if (i < this.owner.cellItems.size()) {
                ItemInfo2 itemInfo;
                if ((itemInfo = (ItemInfo2) this.owner.cellItems.elementAt(i)) != null) {
                    // Shown at column * cellWidth across and row * cellHeight minus Board.mapIndex
                    // down; a null slot shows nothing.
                    Board.placeItem(this.owner, itemInfo, this.owner.loaded, this.owner.cursor % this.owner.columns * this.owner.cellWidth, this.owner.cursor / this.owner.columns * this.owner.cellHeight - Board.mapIndex);
                }
            } else if (i < this.owner.cellItems.size() + GameCanvas.ownedItems.size()) {
                // Indices past the end of cellItems continue into GameCanvas.ownedItems.
                ItemRecord itemRecord = (ItemRecord) GameCanvas.ownedItems.elementAt(i - this.owner.cellItems.size());
                this.owner.showUnitName((short) (short) (short) itemRecord.index, this.owner.cursor % this.owner.columns * this.owner.cellWidth, this.owner.cursor / this.owner.columns * this.owner.cellHeight - Board.mapIndex);
            }
        } else {
            Vector items;
            if (Board.actionCodes[Board.actionIndex] == 22) {
                items = Actor2.equipList;
            } else {
                items = this.owner.items2;
            }
            // Subtracting 3 removes the three left columns, so in the example above the index is
            // 4; out-of-range cells do nothing.
            if (i - 3 < items.size()) {
                if (items.elementAt(i - 3) instanceof ItemInfo2) {
                    ItemInfo2 itemInfo = (ItemInfo2) items.elementAt(i - 3);
                    Board.placeItem(this.owner, itemInfo, this.owner.loaded, this.owner.cursor % this.owner.columns * this.owner.cellWidth, this.owner.cursor / this.owner.columns * this.owner.cellHeight - Board.mapIndex);
                } else {
                    // Any element that is not an ItemInfo2 is cast to ValueRecord and shown as a
                    // shop entry.
                    this.owner.showShopEntry((ValueRecord) items.elementAt(i - 3), this.owner.cursor % this.owner.columns * this.owner.cellWidth, this.owner.cursor / this.owner.columns * this.owner.cellHeight - Board.mapIndex);
                }
            }
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 otherwise.
     */
    private static int pickCode(int value) {
        switch (value) {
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
        }
        return 0;
    }
}
