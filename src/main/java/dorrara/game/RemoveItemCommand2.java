/*
 * Removes the item in a slot: it hides menus, sends removeItem for the slot, and drops the view's
 * selected row. It then zeroes the player's state for that slot and clears the active dialog.
 */
package dorrara.game;

public final class RemoveItemCommand2 implements MenuAction {

    private SpawnTask task;
    private final int slot;

    public RemoveItemCommand2(SpawnTask task, int slot) {
        this.task = task;
        this.slot = slot;
    }

    @Override
    public final void doItem() {
        Game.hideMenus();
        PacketSender.getInstance().removeItem(slot);
        // The row removed comes from selectedIndex, not slot, so both must refer to the same item.
        this.task.view.items.removeElementAt(task.view.selectedIndex);
        Game.display.player.slotStates[slot] = 0;
        Game.activeDialog = null;
    }

    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
     */
    private static int shiftFor(int value) {
        switch (value) {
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
