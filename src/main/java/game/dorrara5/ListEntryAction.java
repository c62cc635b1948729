package game.dorrara5;

import java.util.Vector;

/**
 * Board's inventory menu entry: shows the details of the entry at index, an item by its id and a
 * stack by its kind (the same as ShowItemDetailAction does for Board2).
 */
public final class ListEntryAction implements Action {

    @Override
    public final void execute() {
        if (items.elementAt(index) instanceof ItemInfo2) {
            Game.display.network.sendConditionalShort(((ItemInfo2) target).level, 0, 0);
        } else {
            Game.display.network.sendConditionalShort(((PageInfo) target).kind, 2, 0);
        }
    }

    public ListEntryAction(Board board, Vector vector, int i, Object obj) {
        items = vector;
        index = i;
        target = obj;
    }

    private final Vector items;

    private final int index;

    private final Object target;
}
