/*
 * An Action that turns a Board's selected cell into an entry and shows it in a popup at that cell.
 * The first three columns hold the board's items followed by the SlotRegistry slots. The columns
 * from the fourth on index either Player.inventory or the board's entries, depending on the
 * current tab.
 */
package dorrara;

import java.util.Vector;

public final class ItemSelectCommand implements Action {

    private Board board;

    public ItemSelectCommand(Board p) {
        this.board = p;
    }

    public final void run5() {
        // Each row counts three entries. For example, with columns = 6 and selected = 8 the cell
        // is row 1, column 2, so ki = 1 * 3 + 2 = 5.
        int ki = (this.board.selected / this.board.columns) * 3 + this.board.selected % this.board.columns;
        Object obj = null;

        // An index past every list simply shows nothing, and a null item is skipped.
        if (this.board.selected % this.board.columns < 3) {
            Item ii;
            if (ki < this.board.items.size()) {
                if ((ii = (Item) this.board.items.elementAt(ki)) != null) {
                    // The popup is placed at the cell's pixel position, shifted up by the board's
                    // vertical scroll.
                    Board.showItem(this.board, ii, this.board.target, this.board.selected % this.board.columns * this.board.cellWidth, this.board.selected / this.board.columns * this.board.cellHeight - Board.scrollY);
                }
            } else if (ki < this.board.items.size() + SlotRegistry.slots.size()) {
                SlotData il = (SlotData) SlotRegistry.slots.elementAt(ki - this.board.items.size());
                this.board.showRecord(il.record, this.board.selected % this.board.columns * this.board.cellWidth, this.board.selected / this.board.columns * this.board.cellHeight - Board.scrollY);
            }
        } else {
            Vector vector = null;
            // Tab code 22 selects the player's inventory.
            vector = Board.tabs[Board.tab] == 22 ? Player.inventory : this.board.entries;
            // Subtracting 3 lines column 3 up with index 0 of the vector. For example, row 1,
            // column 3 gives ki = 6 and index 3.
            if (ki - 3 < vector.size()) {
                if ((vector.elementAt(ki - 3) instanceof Item)) {
                    Item ii = (Item) vector.elementAt(ki - 3);
                    Board.showItem(this.board, ii, this.board.target, this.board.selected % this.board.columns * this.board.cellWidth, this.board.selected / this.board.columns * this.board.cellHeight - Board.scrollY);
                } else {
                    this.board.showRecord((Record) vector.elementAt(ki - 3), this.board.selected % this.board.columns * this.board.cellWidth, this.board.selected / this.board.columns * this.board.cellHeight - Board.scrollY);
                }
            }
        }
    }

    private static int codeFor(int idx) {
        switch (idx) {
            case 5: return 0x54 ^ 0x51;
            case 4: return 149 ^ 145;
            case 3: return 83 ^ 80;
            case 2: return 327 ^ 325;
            case 1: return 74 ^ 75;
            default: return 154 ^ 154;
        }
    }
}
