/*
 * A deferred Action that draws one Board cell: run4 fetches the object at cellIndex and passes it,
 * with its grid position, to one of two Board drawing calls.
 */
package game.dorrara8;

public final class MapCellDrawTask implements Action {
    private Board mapView;
    private final int cellIndex;

    public MapCellDrawTask(Board mapView, int cellIndex) {
        this.mapView = mapView;
        this.cellIndex = cellIndex;
    }

    /**
     * The grid is row-major: column = cellIndex % engine and row = cellIndex / engine, each times
     * screenHeight. For example, engine 5, screenHeight 16 and cellIndex 7 give (32, 16). A cell
     * that is not a GameItem is cast to DropInfo, so any other type throws ClassCastException.
     */
    public final void run4() {
        if (this.mapView.cells.elementAt(this.cellIndex) instanceof GameItem) {
            Board.a(this.mapView, ((GameItem) this.mapView.cells.elementAt(this.cellIndex)).getFullInfo(), this.cellIndex % this.mapView.engine * this.mapView.screenHeight, this.cellIndex / this.mapView.engine * this.mapView.screenHeight);
        } else {
            this.mapView.a((DropInfo) this.mapView.cells.elementAt(this.cellIndex), this.cellIndex % this.mapView.engine * this.mapView.screenHeight, this.cellIndex / this.mapView.engine * this.mapView.screenHeight);
        }

    }

    /**
     * Returns 1 to 5 unchanged and 0 otherwise.
     */
    private static int decodeFrame(int code) {
        switch (code) {
            case 1:
                return 407 - 144 ^ 0x106;
            case 2:
                return 370 - 70 ^ 0x12e;
            case 3:
                return 400 - 397;
            case 4:
                return 102 - 3 ^ 0x67;
            case 5:
                return 0x31 ^ 0x34;
            default:
                return 300 - 300;
        }
    }
}
