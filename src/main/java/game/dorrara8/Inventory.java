/*
 * Plain holder of public inventory state with no logic that touches its fields, so any code using
 * it sets and reads the vectors and counters directly.
 */
package game.dorrara8;

import java.util.Vector;

public final class Inventory {
    public Vector slots;
    public int columns;
    public Actor owner;
    public int page;
    public Vector rows;
    public Vector items;
    public int total;

    private static int keyPart(int h) {
        switch (h) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
