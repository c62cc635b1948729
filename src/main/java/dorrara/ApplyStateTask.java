/*
 * When run, and only if a scroll-menu row is selected, tells the current screen to enter and then
 * copies the selected index into StateSwitcher.pendingCount.
 */
package dorrara;

public final class ApplyStateTask implements Action {
    public ApplyStateTask(final ScrollMenuScreen scrollMenuScreen) {
    }

    @Override
    public final void run5() {
        // An index of -1 means no row is selected, and the run then does nothing.
        if (ScrollMenuScreen.selectedIndex != -1) {
            Game3.currentScreen.onEnter();
            StateSwitcher.pendingCount = ScrollMenuScreen.selectedIndex;
        }
    }

    /**
     * Returns 1 to 5 unchanged and any other value as 0.
     */
    private static int pickIndex(final int value) {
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
