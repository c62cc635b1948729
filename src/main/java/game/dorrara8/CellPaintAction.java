/*
 * When run, paints the details of one board cell at that cell's pixel position. An item cell gets
 * its full info text through Board.paintInfo, and any other cell is cast to DropInfo and drawn by
 * the board.
 */
package game.dorrara8;

public final class CellPaintAction implements Action {

    public CellPaintAction(Board worldMapScreen, int index) {
        this.map = worldMapScreen;
        this.index = index;
    }

    public final void run4() {
        if (this.map.cells.elementAt(this.index) instanceof GameItem) {
            // The column is index % columns and the row is index / columns, each times cellSize.
            // With 5 columns and cellSize 16, index 12 gives (32, 32).
            Board.paintInfo(this.map, ((GameItem) this.map.cells.elementAt(this.index)).getFullInfo(), (this.index % this.map.columns) * this.map.cellSize, (this.index / this.map.columns) * this.map.cellSize);
            return;
        }
        this.map.paintDrop((DropInfo) this.map.cells.elementAt(this.index), (this.index % this.map.columns) * this.map.cellSize, (this.index / this.map.columns) * this.map.cellSize);
    }
    private Board map;
    private final int index;

    private static int selectConst(int n) {
        switch (n) {
            case 0x00000001:
                return 1;
            case 0x00000002:
                return 418 - 190 ^ 0xe6;
            case 0x00000003:
                return 20 - 17;
            case 0x00000004:
                return 4;
            case 0x00000005:
                return 8 ^ 0xd;
        }
        return 0;
    }
}
