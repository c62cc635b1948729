/*
 * Places a tile on a GameScreen3 map as a menu action, resolving the stored tile index and turning
 * a linear slot number into pixel coordinates on an 18-pixel grid.
 */
package dorrara.game;

public final class TileDrawer implements MenuAction {

    private GameScreen3 map;
    private final int tileIndex;
    private final int slot;

    public TileDrawer(GameScreen3 map, int tileIndex, int slot) {
        this.map = map;
        this.tileIndex = tileIndex;
        this.slot = slot;
    }

    public final void perform() {
        int tile = GameScreen3.resolveTile(map, this.tileIndex);
        // map.engine acts as the row width: with engine 10 and slot 23, x is 3 * 18 = 54 and y is
        // 2 * 18 = 36; engine must not be zero.
        GameScreen3.placeTile(this.map, tile, this.slot % this.map.engine * 18, this.slot / this.map.engine * 18);
    }

    private static int codeFor(final int n) {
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
            default: {
                return 0;
            }
        }
    }
}
