/*
 * Places a subject at a stored column and row on a Board2, choosing how by the subject's type.
 */
package game.dorrara5;

public final class PlaceAction2 implements Action {
    private Board2 board;
    private final int col;
    private final Object subject;
    private final int row;

    public PlaceAction2(Board2 board, Object obj, int x, int y) {
        this.subject = obj;
        this.col = x;
        this.row = y;
        this.board = board;
    }

    public void execute() {
        if (this.subject instanceof ItemInfo2) {
            Board2.placeItem(board, (ItemInfo2) this.subject, board.customTabs, this.col, this.row);
        } else {
            // Otherwise the subject must be a PageInfo. The first npc whose flags match picks the
            // cell through findCell, and if none match, nothing is placed.
            for (int i = 0; i < GameCanvas.npcs.length; i++) {
                if (GameCanvas.npcs[i].flags == ((PageInfo) this.subject).flags) {
                    Board2.placeItem(this.board, Board2.findCell(this.board, i), this.col, this.row);
                    // Returning at the first match means later npcs with equal flags are ignored.
                    return;
                }
            }
        }
    }

    private static int stepValue(int value) {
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
