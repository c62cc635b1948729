/*
 * Places a tile on a GameScreen3 grid by turning a linear cell index into pixel coordinates.
 */
package game.dorrara6;

public final class TilePlaceTask implements Action {

    private GameScreen3 grid;
    private final int tileId;
    private final int position;

    public TilePlaceTask(GameScreen3 grid, int tileId, int position) {
        this.grid = grid;
        this.tileId = tileId;
        this.position = position;
    }

    public final void run2() {
        // Cells are 18 pixels square: with 10 columns, position 23 gives column 3 and row 2, so x
        // = 54 and y = 36.
        GameScreen3.placeTile(this.grid, 
            GameScreen3.getTile(this.grid, this.tileId),
            this.position % this.grid.columns * 18, this.position / this.grid.columns * 18);
    }
    private static int switchValue(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

}
