/*
 * Shows the item's short description at the grid position of index, derived from the map's column
 * count.
 */
package game.dorrara6;

public final class TilePlacer2 implements Action {

    private final int index;
    private final Item item;
    private GameState3 map;

    public TilePlacer2(GameState3 map, Item item, int index) {
        this.map = map;
        this.item = item;
        this.index = index;
    }

    public final void run2() {
        // The column is index % columns and the row is index / columns, each multiplied by 18, so
        // with 5 columns index 12 gives (36, 36). A column count of 0 throws ArithmeticException.
        GameState3.showInfo(this.map, this.item.describeShort(), this.index % this.map.columns * (603 - 255 ^ 0x14e), this.index / this.map.columns * (298 - 22 ^ 0x106));
    }

    private static int pickOffset(int choice) {
        switch (choice) {
            case 1:
                return ((630 - 376) ^ 0xff);
            case 2:
                return ((0x1bf ^ 0x1bd));
            case 3:
                return ((0x380 ^ 0x383));
            case 4:
                return ((404 - 400));
            case 5:
                return ((399 - 232) ^ 0xa2);
            default:
                return ((738 - 738));
        }
    }
}
