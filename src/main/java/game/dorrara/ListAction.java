/*
 * Hands a Vector of items to the shared Game3.itemList when executed, starting from position
 * argument 0. The Vector is captured at construction; the Board argument is not stored.
 */
package game.dorrara;

import java.util.Vector;

public final class ListAction implements Action {

    public ListAction(Board board, Vector vector) {
        this.items = vector;
    }

    public final void execute() {
        Game3.itemList.setItems(this.items, 0);
    }

    // Unused lookup: returns the argument for 1..5, otherwise 0.
    private static int pickConstant(int callbackId) {
        switch (callbackId) {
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

    /**
     * The action holds the caller's own Vector, not a copy, so changes made to it before execute
     * are what itemList receives.
     */
    private final Vector items;
}
