/*
 * Action fixed at construction to one inventory slot, value and flag. The Board2 argument is not
 * stored.
 */
package dorrara;

public final class SlotCommand implements Action {
    private final int slot;
    private final int value;
    private final boolean flag;

    public SlotCommand(Board2 board, int slot, int value, boolean flag) {
        this.slot = slot;
        this.value = value;
        this.flag = flag;
    }

    public final void run5() {
        // The first index comes from GameScreen.count when the action runs, not when it is built,
        // and the inventory is saved right after each update.
        Player.inventory[GameScreen.count][this.slot].update(this.value, this.flag);
        RecordStoreUtil.saveInventory();
    }

    private static int lookupFlag(int code) {
        switch (code) {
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
