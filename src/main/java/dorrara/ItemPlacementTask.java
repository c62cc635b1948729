/*
 * An Action that places either an Item or a player record onto a Board2 cell. For an Item it calls
 * Board2.placeItem with the board's current value. Any other object is cast to PlayerRecord, and
 * the first Player.records entry with the same level picks the index whose board record gets
 * placed.
 */
package dorrara;

public final class ItemPlacementTask implements Action {
    private Board2 board;
    private final Object item;
    private final int cellX;
    private final int cellY;

    public ItemPlacementTask(Board2 board, Object item, int cellX, int cellY) {
        this.board = board;
        this.item = item;
        this.cellX = cellX;
        this.cellY = cellY;
    }

    public final void run5() {
        if (item instanceof Item) {
            Board2.placeItem(board, (Item) item, board.current, cellX, cellY);
        } else {
            for (int i = 0; i < Player.records.length; i++) {
                // Only level is compared. The first match wins and returns at once, and if no
                // entry matches nothing is placed.
                if (Player.records[i].level == ((PlayerRecord) item).level) {
                    Board2.placeRecord(board, Board2.recordAt(board, i), cellX, cellY);
                    return;
                }
            }

        }
    }

    private static int stepFor(int v0) {
        switch (v0) {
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
