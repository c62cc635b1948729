/*
 * Menu action that maps the Board cursor to a grid cell and acts on whatever sits there. Cells in
 * the first three columns index doors followed by MapCanvas.templates. Other cells index either
 * CharacterSprite.worldEntries or the board's enemies, depending on Board.saveData at worldIndex.
 * Each branch gets the cell's pixel position: column times cellWidth, and row times cellHeight
 * less Board.keyState.
 */
package dorrara.game;

import java.util.Vector;

public final class TileClickTask implements MenuAction {
    private Board board;

    public TileClickTask(Board board) {

        this.board = board;
    }

    public final void execute() {
        // The index counts three slots per row: with 5 columns, cursor 7 is row 1 column 2, giving
        // 1 times 3 plus 2, so 5.
        int index = (this.board.cursor / this.board.columns) * 3 + this.board.cursor % this.board.columns;
        if (this.board.cursor % this.board.columns < 3) {
            if (index < this.board.doors.size()) {
                InventoryItem item = (InventoryItem) this.board.doors.elementAt(index);
                if (item != null) {
                    Board.showUnit(this.board, item, this.board.detailed, (this.board.cursor % this.board.columns) * this.board.cellWidth, ((this.board.cursor / this.board.columns) * this.board.cellHeight) - Board.keyState);
                    return;
                }
                return;
            } else if (index < this.board.doors.size() + MapCanvas.templates.size()) {
                TemplateEntry entry = (TemplateEntry) MapCanvas.templates.elementAt(index - this.board.doors.size());
                this.board.addShortEntry(entry.code, (this.board.cursor % this.board.columns) * this.board.cellWidth, ((this.board.cursor / this.board.columns) * this.board.cellHeight) - Board.keyState);
                return;
            } else {
                return;
            }
        }
        // Right-hand cells subtract 3: cursor 8 with 5 columns is row 1 column 3, index 6, list
        // position 3.
        Vector list = Board.saveData[Board.worldIndex] == 22 ? CharacterSprite.worldEntries : this.board.enemies;
        if (index - 3 < list.size()) {
            // Items are shown as units; anything else is treated as a ListEntry2 and added as a
            // link entry.
            if (list.elementAt(index - 3) instanceof InventoryItem) {
                InventoryItem item = (InventoryItem) list.elementAt(index - 3);
                Board.showUnit(this.board, item, this.board.detailed, (this.board.cursor % this.board.columns) * this.board.cellWidth, ((this.board.cursor / this.board.columns) * this.board.cellHeight) - Board.keyState);
            } else {
                this.board.addLinkEntry((ListEntry2) list.elementAt(index - 3), (this.board.cursor % this.board.columns) * this.board.cellWidth, ((this.board.cursor / this.board.columns) * this.board.cellHeight) - Board.keyState);
            }
        }
    }

    private static int caseNumber(int a) {
        if (a == 1) {
            return 1;
        } else if (a == 2) {
            return 2;
        } else if (a == 3) {
            return 3;
        } else if (a == 4) {
            return 4;
        } else if (a == 5) {
            return 5;
        } else {
            return 0;
        }
    }
}
