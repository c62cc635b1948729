/*
 * Holds a sprite reference, three Vectors created empty with each instance, and two int positions,
 * all public and mutable so other classes read and change them directly; it has no behavior of its
 * own.
 */
package dorrara.game;

import java.util.Vector;

public final class PendingLinks {
    public Sprite menu;
    public Vector entries = new Vector();
    public Vector targets = new Vector();
    public Vector events = new Vector();
    public int cursor;
    public int scrollOffset;

    // Unused lookup: 1..5 map to themselves, anything else to 0.
    private static int slotOf(int slot) {
        switch (slot) {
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
