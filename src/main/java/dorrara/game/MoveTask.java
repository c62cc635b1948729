/*
 * Holds a GameState3 and an InventoryItem and uses the item's dirty flag to choose between sending
 * a byte pair through PacketSender and drawing the item's description with GameState3.renderItem.
 */
package dorrara.game;

public final class MoveTask implements MenuAction {
    private GameState3 state;
    private final InventoryItem item;

    public MoveTask(GameState3 state, InventoryItem item) {
        this.state = state;
        this.item = item;
    }

    public final void execute() {
        if (!item.dirty) {
            // First run flags the item and sends it; later runs show its description
            item.dirty = true;
            PacketSender.getInstance().sendBytePair(item.stackLimit, Game.display.player.cursorRow2);
        } else {
            // x is the column inside the visible grid times 18 minus GameState3.offsetX:
            // selectedIndex 7 with 5 visible columns gives 2 times 18, so 36, before the offset.
            GameState3.renderItem(state, item.getDescription(false), state.selectedIndex % state.visibleColumns * 18 - GameState3.offsetX, state.cursorY);
        }
    }

    private static int caseNumber(int a) {
        if (a == 1) {
            return 1;
        } else if (a == 2) {
            return 2;
        } else if (a == 3) {
            return 3;
        } else if (a == 4) {
            return 4;
        } else if (a == 5) {
            return 5;
        } else {
            return 0;
        }
    }
}
