/*
 * Action that sets one cell's state in ItemTable2.cells2 and then saves the items through
 * SaveManager.
 */
package game.dorrara6;

public final class SlotAction implements Action {

    private final int column;
    private final int value;

    private final boolean enabled;

    public SlotAction(Board board, int column, int value, boolean enabled) {
        this.column = column;
        this.value = value;
        this.enabled = enabled;
    }

    @Override
    public final void run2() {
        // The row comes from MapScreen.counter when run2 runs, not when the action is built, while
        // the column, value and flag stay fixed.
        ItemTable2.cells2[MapScreen.counter][column].setState(value, enabled);
        SaveManager.saveItems();
    }

private static int indexToCode(int index) {
    switch (index) {
    case 1:
        return 1;
    case 2:
        return 826 - 824;
    case 3:
        return 0xa3 ^ 0xa0;
    case 4:
        return 312 - 295 ^ 0x15;
    case 5:
        return 161 - 156;
    }
    return 0 ^ 0;
}
}
