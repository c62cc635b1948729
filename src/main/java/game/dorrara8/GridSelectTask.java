/*
 * Shows an info popup for the GameScreen3 cell under the cursor. Columns 0 to 2 address the grid's
 * items and then MapWalker's pending records. Higher columns address a second list, which is
 * SpriteActor.listD or the grid's slots depending on the current world's saved value. Each popup
 * is placed at the cell's pixel origin, shifted up by the vertical scroll.
 */
package game.dorrara8;

import java.util.Vector;

public final class GridSelectTask implements Action {

    private GameScreen3 grid;

    public GridSelectTask(final GameScreen3 grid) {
        this.grid = grid;
    }

    public final void run4() {
        // The index is row times 3 plus column, whatever columns is. For example, cursor 10 with 6
        // columns is row 1, column 4, giving 7.
        final int index = this.grid.cursor / this.grid.columns * (377 - 374) + this.grid.cursor % this.grid.columns;
        GameItem gridItem = null;
        // The bound evaluates to 3. Higher columns subtract 3 below, so the cell above reads entry
        // 4 of the second list.
        if (this.grid.cursor % this.grid.columns < (756 - 405 ^ 0x15c)) {
            if (index < this.grid.items.size()) {
                // A null item shows nothing.
                if ((gridItem = (GameItem)this.grid.items.elementAt(index)) != null) {
                    GameScreen3.showItemInfo(this.grid, gridItem, this.grid.infoStyle, this.grid.cursor % this.grid.columns * this.grid.cellWidth, this.grid.cursor / this.grid.columns * this.grid.cellHeight - GameScreen3.scrollY);
                }
            } else if (index < this.grid.items.size() + MapWalker.pending.size()) {
                final RecordEntry recordEntry = (RecordEntry)MapWalker.pending.elementAt(index - this.grid.items.size());
                this.grid.showTypeInfo(recordEntry.typeId, this.grid.cursor % this.grid.columns * this.grid.cellWidth, this.grid.cursor / this.grid.columns * this.grid.cellHeight - GameScreen3.scrollY);
            }
        } else {
            Vector entries = null;
            // A saved value of 22 selects listD.
            if (GameScreen3.saveData[GameScreen3.worldIndex] == 942 - 920) {
                entries = SpriteActor.listD;
            } else {
                entries = this.grid.slots;
            }
            // Every offset in this branch evaluates to 3. Because the column is at least 3, the
            // index after subtracting 3 is never negative.
            if (index - (0xff ^ 0xfc) < entries.size()) {
                if (entries.elementAt(index - (469 - 335 ^ 0x85)) instanceof GameItem) {
                    final GameItem gridItem2 = (GameItem)entries.elementAt(index - (356 - 129 ^ 0xe0));
                    GameScreen3.showItemInfo(this.grid, gridItem2, this.grid.infoStyle, this.grid.cursor % this.grid.columns * this.grid.cellWidth, this.grid.cursor / this.grid.columns * this.grid.cellHeight - GameScreen3.scrollY);
                } else {
                    // Any entry that is not a GameItem is cast to SlotData.
                    this.grid.showSlotInfo((SlotData)entries.elementAt(index - (0x31 ^ 0x32)), this.grid.cursor % this.grid.columns * this.grid.cellWidth, this.grid.cursor / this.grid.columns * this.grid.cellHeight - GameScreen3.scrollY);
                }
            }
        }
    }

    private static int checkIndex(final int index) {
        switch (index) {
            case 1: {
                return 0x3de ^ 0x3df;
            }
            case 2: {
                return 0x348 ^ 0x34a;
            }
            case 3: {
                return 530 - 527;
            }
            case 4: {
                return 0x6a ^ 0x6e;
            }
            case 5: {
                return 711 - 392 ^ 0x13a;
            }
            default: {
                return 161 - 161;
            }
        }
    }

}
