/*
 * Menu action that passes its stored item to the owner's applyItem when run; the owner and item
 * are fixed at construction.
 */
package game.dorrara6;

public final class MenuItemAction implements Action {
    private static int slotValue(int n) {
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

    private final Item item;
    private GameState3 owner;

    public MenuItemAction(
            final GameState3 gameState3, final Item warrior) {
        this.owner = gameState3;
        this.item = warrior;
    }

    @Override
    public final void run2() {
        // Delegates entirely to the owner; this class adds no checks of its own.
        this.owner.applyItem(this.item);
    }
}
