package dorrara;

/**
 * Adds one to the GameMenuScreen.tabHeights entry that getTabIndex returns for the target's owner
 * each time run5 runs.
 */
public final class CounterTask implements Action {
    private ActionTarget target;

    public CounterTask(ActionTarget target) {
        this.target = target;
    }

    public final void run5() {
        GameMenuScreen.tabHeights[GameMenuScreen.getTabIndex(target.owner)] += 1;
    }

        private static int pickValue(int index) {
        switch(index) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
        }
    }
}
