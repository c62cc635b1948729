/*
 * Action bound to one cell of a board's tile vector that shows details for whatever the cell
 * holds.
 */
package game.dorrara2;

public final class GridTapCommand implements Action {
    private Board owner;
    private final int index;

    public GridTapCommand(Board owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public final void execute() {
        if (owner.tiles.elementAt(index) instanceof Unit) {
            // The index becomes column index % mapWidth and row index / mapWidth, each scaled by
            // engine; with mapWidth 10 and engine 16, index 23 gives column 3, row 2, drawn at
            // (48, 32).
            Board.drawLabel(owner, ((Unit) owner.tiles.elementAt(index)).getSummary(), index % owner.mapWidth * owner.engine, index / owner.mapWidth * owner.engine);
        } else {
            // Any element that is not a Unit is cast to Position, so another type here throws
            // ClassCastException.
            owner.drawPosition((Position) owner.tiles.elementAt(index), index % owner.mapWidth * owner.engine, index / owner.mapWidth * owner.engine);
        }
    }

    private static int tapDelay(int idx) {
        switch (idx) {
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
