/*
 * Repaints one map tile as an Action. The tile index is split into a column and a row, using the
 * map's engine value as the row width, and each is scaled by 18 pixels. Board.paintAt then draws
 * the chosen layer at that spot.
 */
package game.dorrara8;

public final class TileMover implements Action {

    private Board map;
    /**
     * Row-major tile index into the map.
     */
    private final int index;
    private final int layer;

    public TileMover(final Board map, final int layer, final int index) {

        this.map = map;
        this.layer = layer;
        this.index = index;
    }

    @Override
	public final void run4() {

        // Example with engine 10 and index 23: column 3 and row 2 give the pixel position (54,
        // 36).
        Board.paintAt(map, Board.getLayer(map, layer), index % map.engine * 18,
                index / map.engine * 18);
    }

    /**
     * Maps 1 to 5 to themselves and every other value to 0.
     */
    private static int indexOrZero(final int a) {
        int b = 0;
        switch (a) {

            case 1:
                b |= 666 - 355 ^ 0x136;
                break;
            case 2:
                b |= 479 - 230 ^ 0xfb;
                break;
            case 3:
                b |= 0xe4 ^ 0xe7;
                break;
            case 4:
                b |= 147 - 50 ^ 0x65;
                break;
            case 5:
                b |= 223 - 57 ^ 0xa3;
                break;
            default:
                b |= 320 - 26 ^ 0x126;
                break;
        }

        return b;
    }
}
