/*
 * A command that, when executed, opens the item menu of the board it was built with through
 * Board.openItemMenu.
 */
package game.dorrara5;

public final class GameCommand implements Action {

    private Board game;

    public GameCommand(Board game) {
        this.game = game;
    }

    public void execute() {
        Board.openItemMenu(game);
    }

    /**
     * Returns the value unchanged for 1 through 5 and returns 0 for any other input.
     */
    private static int normalizeIndex(int value) {
        switch (value) {
            case 1:
                return 409 - 93 ^ 0x13d;
            case 2:
                return 638 - 218 ^ 0x1a6;
            case 3:
                return 0x311 ^ 0x312;
            case 4:
                return 0x1bf ^ 0x1bb;
            case 5:
                return 0x2d3 ^ 0x2d6;
            default:
                return 438 - 65 ^ 0x175;
        }
    }
}
