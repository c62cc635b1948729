/*
 * Starts the game by passing the stored board to Board.startGame.
 */
package game.dorrara8;

public final class GameStarter implements Action {

    public GameStarter(Board board) {
        this.board = board;
    }

    public final void perform() {
        Board.startGame(board);
    }

    /**
     * Returns 1 through 5 unchanged and 0 for anything else.
     */
    private static int startKey(int i) {
        switch (i) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
        }
    }
    
    private Board board;
}
