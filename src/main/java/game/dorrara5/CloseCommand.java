/*
 * An Action that hands its work to the handler of the board's right item. That handler is looked
 * up at execute time, so whatever handler is installed then is the one that runs.
 */
package game.dorrara5;

public final class CloseCommand implements Action {
    /**
     * This must be non-null, and its rightItem and handler must be set before execute runs.
     */
    private Board board;

    public CloseCommand(Board board) {
        this.board = board;
    }

    public final void execute() {
        this.board.rightItem.handler.execute();
    }

    private static int identityIndex(int i) {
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
