/*
 * Returns the battle view's cursor to the player's lastMp value, then clears the player's
 * bottomOffset flag and drops the pending menu.
 */
package game.dorrara;

public final class ResetAction10 implements Action {
    public ResetAction10(OpenSearchAction scr) {
    }
    public final void execute() {
        Game.display.battleView.resetCursor((int)Game.display.player.lastMp);
        Game.display.player.bottomOffset = false;
        Game.pendingMenu = null;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other input.
     */
    private static int indexOrZero(int value) {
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
