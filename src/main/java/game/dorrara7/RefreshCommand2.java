/*
 * Command whose run3 refreshes GameState.display. The LevelScreen passed to the constructor is not
 * stored.
 */
package game.dorrara7;

public final class RefreshCommand2 implements Command2 {
    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
     */
    private static int indexToConstant(int value) {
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
        }
        return 0;
    }

    public final void run3() {
        GameState.display.refresh();
    }

    public RefreshCommand2(LevelScreen storeScreen) {
    }
}
