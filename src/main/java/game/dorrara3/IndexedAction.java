/*
 * Action that, on execute, sets one cell of the shared grid to a stored value and flag and then
 * saves the whole grid through SaveStore.
 */
package game.dorrara3;

public final class IndexedAction implements Action {
    private final int index;
    private final int value;
    private final boolean flag;

    public IndexedAction(Board board, int index, int value, boolean flag) {
        this.index = index;
        this.value = value;
        this.flag = flag;
    }

    private static int normalizeLevel(int i) {
        return i == 1 ? 1
                : i == 2 ? 2
                : i == 3 ? 3
                : i == 4 ? 4
                : i == 5 ? 5
                : 0;
    }

    public final void execute() {
        // The row is read from GameScreen.counter when execute runs, not when the action is built;
        // index picks the cell within that row.
        Sprite.grid[GameScreen.counter][this.index].setValue(this.value, this.flag);
        SaveStore.saveGrid();
    }
}
