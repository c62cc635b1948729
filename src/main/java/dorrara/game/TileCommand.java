/*
 * Menu action that places a tile on a GameScreen3 map: execute looks up the tile id for index and
 * writes it at the cell numbered slot, using the map's engine field as the column count and 18
 * units per cell.
 */
package dorrara.game;

public final class TileCommand implements MenuAction {

    private GameScreen3 map;
    private final int index;
    private final int slot;

    public TileCommand(GameScreen3 map, int index, int slot) {
        this.map = map;
        this.index = index;
        this.slot = slot;
    }

    public final void execute() {
        // Example: slot 7 with engine 5 is column 2, row 1, giving (36, 18); an engine of 0 throws
        // ArithmeticException.
        GameScreen3.setTile(map, GameScreen3.getTileId(map, this.index), this.slot % this.map.engine * (0xa9 ^ 0xbb), this.slot / this.map.engine * (352 - 117 ^ 0xf9));
    }

    private static int decodeOffset(int code) {
        switch (code) {
            case 1:
                return 666 - 355 ^ 0x136;
            case 2:
                return 479 - 230 ^ 0xfb;
            case 3:
                return 0xe4 ^ 0xe7;
            case 4:
                return 147 - 50 ^ 0x65;
            case 5:
                return 223 - 57 ^ 0xa3;
            default:
                return 320 - 26 ^ 0x126;
        }
    }
}
