/*
 * Draws the item or record under the owner board's cursor at that cell's position. The cursor is
 * split into a row and a column by the board's column count. The first three columns show entries
 * from AnimatedActor.cacheA followed by Player.bagItems. Later columns show entries from
 * AnimatedActor.queuedItems or from the board's extraItems, depending on the current mode flag.
 * Each cell is drawn at column times cellWidth and row times cellHeight, shifted up by the shared
 * scrollY.
 */
package dorrara;

import java.util.Vector;

public final class GridCellTask implements Action {
    private Board2 owner;

    public GridCellTask(Board2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run5() {
        // Cells are laid out three per row in the index space
        int index = this.owner.cursor / this.owner.columns * 3
                + this.owner.cursor % this.owner.columns;
        // Columns 0 to 2 use the cache and bag lists; for example, with 5 columns a cursor of 7
        // gives row 1, column 2, index 5.
        if (this.owner.cursor % this.owner.columns < 3) {
            // Indices past cacheA continue into bagItems, offset by cacheA's size; with 4 cached
            // items, index 5 selects bag item 1.
            if (index < AnimatedActor.cacheA.size()) {
                Item item;
                // A null cache entry leaves the cell blank.
                if ((item = (Item) AnimatedActor.cacheA.elementAt(index)) != null) {
                    Board2.drawItemAt(this.owner, item, this.owner.anchor, this.owner.cursor % this.owner.columns * this.owner.cellWidth,
                            this.owner.cursor / this.owner.columns * this.owner.cellHeight - Board2.scrollY);
                }
            } else if (index < AnimatedActor.cacheA.size() + Player.bagItems.size()) {
                SlotData slot = (SlotData) Player.bagItems.elementAt(index - AnimatedActor.cacheA.size());
                // Bag slots are drawn from their slotA value rather than as an Item.
                this.owner.drawSlot(slot.slotA, this.owner.cursor % this.owner.columns * this.owner.cellWidth,
                        this.owner.cursor / this.owner.columns * this.owner.cellHeight - Board2.scrollY);
            }

        } else {
            Vector items;
            // Mode flag 22 selects queuedItems, and any other flag selects the board's own
            // extraItems.
            if (Board2.modeFlags[Board2.modeIndex] == 22) {
                items = AnimatedActor.queuedItems;
            } else {
                items = this.owner.extraItems;
            }
            // Column 3 maps to list position 0 on row 0; for example, cursor 3 with 5 columns
            // gives index 3, which is element 0, and indices past the list leave the cell blank.
            if (index - 3 < items.size()) {
                // Any element that is not an Item is cast to Record and drawn as one.
                if (items.elementAt(index - 3) instanceof Item) {
                    Item item = (Item) items.elementAt(index - 3);
                    Board2.drawItemAt(this.owner, item, this.owner.anchor, this.owner.cursor % this.owner.columns * this.owner.cellWidth,
                            this.owner.cursor / this.owner.columns * this.owner.cellHeight - Board2.scrollY);
                } else {
                    this.owner.drawRecord(
                            (Record) items.elementAt(index - 3), this.owner.cursor % this.owner.columns * this.owner.cellWidth,
                            this.owner.cursor / this.owner.columns * this.owner.cellHeight - Board2.scrollY
                    );
                }

            }
        }
    }


    /**
     * Returns codes 1 through 5 unchanged and 0 for any other code.
     */
    private static int selectCode(int arg) {
        switch (arg) {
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

}
