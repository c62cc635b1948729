/*
 * Plain record of a shop: its actor, item, seller and buyer vectors, a page count and cursor
 * coordinates, all held in public fields that other code reads and writes directly.
 */
package game.dorrara5;

import java.util.Vector;

public final class ShopState {
    public Actor shop;
    public Vector items;
    public int pageCount;
    public int cursorY;
    public int cursorX;
    public Vector sellers;
    public Vector buyers;

    private static int mapIndex(int i) {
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
