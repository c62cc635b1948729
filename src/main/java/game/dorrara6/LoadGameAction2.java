/*
 * Action that, when run, passes the board given at construction to Board.showStatus.
 */
package game.dorrara6;

public final class LoadGameAction2 implements Action {
    private Board game;

    public LoadGameAction2(Board game) {
        this.game = game;
    }

    public final void run2() {
        Board.showStatus(game);
    }

    /**
     * Maps 1 through 5 to themselves and any other argument to 0.
     */
    private static int lookupConstant(int index) {
        switch (index) {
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
}
