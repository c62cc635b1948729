/*
 * Action that hands its stored board to Board.refreshGroup, so that refresh can be attached
 * wherever an Action is expected.
 */
package game.dorrara4;

public final class GroupRefreshAction implements Action {
    private Board game;

    public final void perform() {
        Board.refreshGroup(this.game);
    }

    public GroupRefreshAction(Board game) {
        this.game = game;
    }

    /**
     * Returns 1 through 5 unchanged, and any other value as 0.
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
