/*
 * An action that passes the Vector it was given at construction to the global game screen's
 * removeItemStack.
 */
package game.dorrara3;

import java.util.Vector;

public final class ListClearAction implements Action {
    private final Vector items;

    public ListClearAction(Board board, Vector items) {
        this.items = items;
    }

    public final void execute() {
        // The second argument works out to 0 (533 - 229 is 304, and 304 ^ 304 is 0). The Vector is
        // the same object passed in, so other holders' changes to it are seen here.
        Game3.gameScreen.removeItemStack(this.items, 533 - 229 ^ 304);
    }

    private static int selectCode(int i) {
        switch (i) {
            case 1:
                return 36 - 35;
            case 2:
                return 0xe3 ^ 0xe1;
            case 3:
                return 245 - 242;
            case 4:
                return 0x1ed ^ 0x1e9;
            case 5:
                return 707 - 414 ^ 0x120;
            default:
                return 168 - 125 ^ 0x2b;
        }
    }
}
