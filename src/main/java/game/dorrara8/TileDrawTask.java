/*
 * Deferred action that draws one board cell's tile at a grid position given by slot.
 */
package game.dorrara8;

public final class TileDrawTask
implements Action {
    private final int cellIndex;
    private final int slot;
    private Board owner;

    /**
     * The board's engine value serves as the column count, so with engine 10, slot 23 draws at x
     * 54, y 36.
     */
    @Override
    public final void run4() {
        // slots are laid out row by row in 18-pixel cells
        Board.drawTile(this.owner, Board.tileAt(this.owner, this.cellIndex), this.slot % this.owner.engine * 18, this.slot / this.owner.engine * 18);
    }

    private static int indexToValue(int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    /**
     * cellIndex picks which tile is read and slot picks where it is drawn; the two are
     * independent.
     */
    public TileDrawTask(Board board, int cellIndex, int slot) {
        this.owner = board;
        this.cellIndex = cellIndex;
        this.slot = slot;
    }
}
