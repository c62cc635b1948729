/*
 * Writes the stored value into one tile of the current row and then saves progress. The column is
 * index plus 3, so index 2 writes column 5.
 */
package game.dorrara8;

public final class IndexedOffsetTask implements Action {

    private final int index;
    private final int value;

    public IndexedOffsetTask(MenuBuilder4 builder, int index, int value) {
        this.index = index;
        this.value = value;
    }

    public final void run4() {
        MapWalker.tiles[GameScreen2.count][3 + index].setValue(value);
        SaveManager.saveProgress();
    }

    /**
     * Returns 1 to 5 unchanged, otherwise 0.
     */
    private static int selectOffset(int i) {
        switch (i) {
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
        return 0;
    }
}
