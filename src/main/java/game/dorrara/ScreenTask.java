/*
 * Stores a tabbed menu screen and calls its openItemDialog only when the action is performed.
 */
package game.dorrara;

public final class ScreenTask implements Action {
    private TabbedMenuScreen screen;

    public ScreenTask(TabbedMenuScreen tabbedMenuScreen) {
        this.screen = tabbedMenuScreen;
    }

    public final void perform() {
        this.screen.openItemDialog();
    }

    /**
     * Returns the code itself for 1 to 5 (case 1 is 280 ^ 281) and 442 ^ 442 = 0 otherwise.
     */
    private static int mapIndex(int code) {
        switch (code) {
            case 1: {
                return 614 - 334 ^ 0x119;
            }
            case 2: {
                return 298 - 296;
            }
            case 3: {
                return 176 - 173;
            }
            case 4: {
                return 136 - 132;
            }
            case 5: {
                return 270 - 265;
            }
        }
        return 617 - 175 ^ 0x1ba;
    }
}
