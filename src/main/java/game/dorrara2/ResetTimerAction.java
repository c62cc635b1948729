/*
 * Marks a pending switch on the page list, sets its expiry two seconds ahead, toggles its expanded
 * state and clears the active item.
 */
package game.dorrara2;

public final class ResetTimerAction implements Command2 {

    public ResetTimerAction(PageListScreen game) {
        this.game = game;
    }

    public final void execute() {
        PageListScreen.setSwitchPending(game, true);
        // The expiry is in whole seconds: 5999 ms becomes 5, so the expiry is 7.
        game.expiryTime = System.currentTimeMillis() / 1000L + 2L;
        game.toggleExpanded();
        game.activeItem = null;
    }

    private PageListScreen game;
    /**
     * Maps 1 through 5 to themselves and anything else to 0.
     */
    private static int mapIndex(final int i) {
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
