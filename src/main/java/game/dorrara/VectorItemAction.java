/*
 * Shows details for one entry of a list. The kind of the element at position in items chooses the
 * call, while the data passed comes from the separately stored entry.
 */
package game.dorrara;

import java.util.Vector;

public final class VectorItemAction
implements Action {
    private final Vector items;
    private final int position;
    private final Object entry;

    public VectorItemAction(GameState3 nexscreen, Vector items, int position, Object vector) {
        this.items = items;
        this.position = position;
        this.entry = vector;
    }

    public final void execute() {
        // The element at position and entry must be the same kind: if the test finds a GameItem
        // but entry is not one, the cast throws ClassCastException.
        if (this.items.elementAt(this.position) instanceof GameItem) {
            // A GameItem passes its weight with 0 and 0. Otherwise ItemInfo's width goes with 2
            // and 0, since 142 - 65 = 77 and 350 - 142 = 208 each cancel their XOR.
            Game.display.battleView.showDetails(((GameItem)this.entry).weight, 668 - 668, 142 - 65 ^ 0x4d);
        } else {
            Game.display.battleView.showDetails(((ItemInfo)this.entry).width, 253 - 251, 350 - 142 ^ 0xd0);
        }
    }

    // Maps 1..5 to itself and anything else to 0.
    private static int caseIndex(int i) {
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
