/*
 * Action that places a chosen tile at a grid cell of a GameState3 map.
 */
package game.dorrara6;

public final class TilePlacer3 implements Action {

    private GameState3 map;
    private final int index;
    private final int position;

    public TilePlacer3(GameState3 map, int index, int position) {
        this.map = map;
        this.index = index;
        this.position = position;
    }

    public final void run2() {
        // position is a row-major cell index with map.engine cells per row and 18-pixel cells;
        // engine 10 and position 23 give column 3, row 2, so (54, 36).
        GameState3.placeTile(map, GameState3.getTile(index), (position % map.engine) * 18, (position / map.engine) * 18);
    }

    private static int getSwitchValue(int i) {
        switch (i) {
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
