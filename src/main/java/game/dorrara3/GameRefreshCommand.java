/*
 * Action that, when executed, runs the static Board.refresh on the board given at construction.
 * This lets a menu or button trigger a board refresh without holding the logic itself.
 */
package game.dorrara3;

public final class GameRefreshCommand implements Action {

    private Board game;

    public GameRefreshCommand(Board board) {
        this.game = board;
    }

    public final void execute() {
        Board.refresh(this.game);
    }

    private static int clampOrdinal(int value) {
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
