/*
 * Decrements the MenuScreen2 cursorY entry that belongs to the holder's menu.
 */
package game.dorrara7;

public final class CounterDecrementTask implements Action {
    private OptionMenuCommand holder;

    public CounterDecrementTask(OptionMenuCommand holder) {
        this.holder = holder;
    }

    public final void run3() {
        // The index from findIndex is used directly as the cursorY subscript.
        int idx = MenuScreen2.findIndex(holder.menu);
        MenuScreen2.cursorY[idx]--;
    }

    private static int caseValue(int i) {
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
            default:
                return 0;
        }
    }
}
