package game.dorrara3;

// Action that sets one slot of ItemTable2 for the current GameScreen.counter
// to the given value and flag, then saves with SaveStore.saveGrid().
public final class SlotCommand implements Action {
    private final int index;
    private final int value;
    private final boolean flag;

    public SlotCommand(GameState3 gameState, int index, int value, boolean flag) {
        this.index = index;
        this.value = value;
        this.flag = flag;
    }

    public final void execute() {
        ItemTable2.slots[GameScreen.counter][index].set(value, flag);
        SaveStore.saveGrid();
    }

    private static int valueForSlot(int slot) {
        switch (slot) {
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
