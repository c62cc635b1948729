/*
 * Asks the game reachable through its ActionTarget to show the end-turn menu when performed.
 */
package game.dorrara3;

public final class HudRefresher implements Action {

    /**
     * The target is fixed at construction; perform reads its game field each time it runs.
     */
    private ActionTarget screen;

    public HudRefresher(ActionTarget screen) {
        this.screen = screen;
    }

    public final void perform() {
        ActionTarget socialScreen;
        (socialScreen = this.screen).game.showEndTurnMenu();
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0, so 9 gives 0.
     */
    private static int hudShift(int type) {
            switch (type) {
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
