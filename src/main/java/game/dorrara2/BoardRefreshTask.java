/*
 * Wraps one game context so that a later execute call passes it to the static GameContext.refresh;
 * the board is captured at construction and handed on unchanged.
 */
package game.dorrara2;

public final class BoardRefreshTask implements Command2 {

    private GameContext board;

    public BoardRefreshTask(GameContext board) {
        this.board = board;
    }

    public final void execute() {
        GameContext.refresh(this.board);
    }

    /**
     * Returns a fixed int for each index from one to five, each built from constant arithmetic;
     * any other index takes the default branch.
     */
    private static int constantByIndex(int idx) {
        switch(idx) {
            case 1:
                return 880 - 421 ^ 0x1ca;
            case 2:
                return 0x3bb ^ 0x3b9;
            case 3:
                return 0x30b ^ 0x308;
            case 4:
                return 851 - 847;
            case 5:
                return 824 - 496 ^ 0x14d;
            default:
                return 0x268 ^ 0x268;
        }
    }
}
