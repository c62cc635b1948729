/*
 * Holds a list view's state as public fields: an owning Sprite, three item Vectors, and the
 * selected, scroll and total values; it has no logic of its own, so callers keep these values
 * consistent.
 */
package game.dorrara6;

import java.util.Vector;

public final class ListState {

    public Sprite owner;
    public Vector itemsA;
    public Vector itemsB;
    public Vector itemsC;
    public int selected;
    public int scroll;
    public int total;

    private static int decodeSwitch(int n) {
        switch (n) {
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
