/*
 * An Action that sends a conditional short over the network, choosing its value and second
 * argument by the type of the vector element at the stored index.
 */
package game.dorrara5;

import java.util.Vector;

public final class ShowItemDetailAction implements Action {

    @Override
    public final void execute() {
        // The type test reads the vector element, but the cast uses target. target must be an
        // ItemInfo2 when that element is one, and a PageInfo otherwise, or the cast throws.
        if (items.elementAt(index) instanceof ItemInfo2) {
            // An ItemInfo2 sends its level with 0, and the other branch sends the PageInfo kind
            // with 2.
            Game.display.network.sendConditionalShort(((ItemInfo2) target).level, 0, 0);
        } else {
            Game.display.network.sendConditionalShort(((PageInfo) target).kind, 2, 0);
        }
    }

    /**
     * The board is not kept.
     */
    public ShowItemDetailAction(Board board, Vector vector, int i, Object obj) {
        items = vector;
        index = i;
        target = obj;
    }

    private final Vector items;

    private final int index;

    private final Object target;

    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
     */
    private static int pickKind(int caseId) {
        switch (caseId) {
            default:
                return 0;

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
        }
    }

}
