/*
 * Opens the battle view for a chosen entry. perform tests the element at index in items: for a
 * GameItem it opens with target's weight and mode 0, otherwise with target's width as an ItemInfo
 * and mode 2.
 */
package game.dorrara;

import java.util.Vector;

public final class ItemClickAction2 implements Action {
    private final Vector items;

    private final int index;

    private final Object target;

    public ItemClickAction2(Screen board, Vector items, int index, Object target) {
        this.items = items;
        this.index = index;
        this.target = target;
    }

    @Override
    public final void perform() {
        // The type test is on the list element but the cast is on target, so both must be of the
        // same kind, or a ClassCastException follows.
        if (items.elementAt(index) instanceof GameItem) {
            Game.display.battleView.open(((GameItem) target).weight, 0, 0);
        } else {
            Game.display.battleView.open(((ItemInfo) target).width, 2, 0);
        }
    }
    private static int selectFlag(int index) {
        switch (index) {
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
