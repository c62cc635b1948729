/*
 * Action that selects a grid-view entry using the player's eventTimerC, clears the player's
 * cooldownTicks flag and sets Game.loaded to null; the constructor argument is ignored.
 */
package dorrara.game;

public final class ExitGameAction implements Action {

    public ExitGameAction(ShowMenuCommand2 command) {
    }

    public final void perform() {
        // eventTimerC is cast to int before it is used as the selection index.
        Game.display.gridView.select((int) Game.display.player.eventTimerC);
        Game.display.player.cooldownTicks = false;
        Game.loaded = null;
    }
    private static int lookupFlag(int value) {
        switch (value) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
