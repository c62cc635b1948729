/*
 * Steps a list screen out of its category view on the first execute, restoring the selection and
 * recomputing scroll bounds; once no category is set, execute shows the display instead.
 */
package game.dorrara5;

public final class RefreshBoardAction implements Action {
    private ScrollListScreen board;

    public RefreshBoardAction(ScrollListScreen board) {
        this.board = board;
    }

    @Override
    public final void execute() {
        // A category of -1 means no category is active.
        if (this.board.category != -1) {
            this.board.selected = this.board.category;
            this.board.category = -1;
            this.board.itemCount = ScrollListScreen.getItems(this.board).length;
            // With 10 items, itemHeight 20 and topMargin 40, maxScroll is 160; with selected 3,
            // scrollTarget is 60 - 20 = 40.
            this.board.maxScroll = (this.board.itemCount * this.board.itemHeight) - this.board.topMargin;
            this.board.scrollTarget = (this.board.selected * this.board.itemHeight) - (this.board.topMargin / 2);
            return;
        }
        Game.display.show();
    }

    /**
     * Identity for 1 to 5, 0 otherwise.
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
