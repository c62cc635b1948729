/*
 * Action that sends a service request for the LabelEntry that the board's cursor selects in the
 * shared BattleUnit.enemies list, with 0 as the second byte.
 */
package game.dorrara6;

public final class MenuItemTask
implements Action {
    private Board board;

    public MenuItemTask(Board board) {
        this.board = board;
    }

    @Override
    public final void execute() {
        // board.cursor must be a valid index into BattleUnit.enemies; Vector.elementAt throws
        // otherwise, and the element must be a LabelEntry.
        Game.display.service.request(((LabelEntry)BattleUnit.enemies.elementAt(this.board.cursor)).id, (byte)0);
    }

    /**
     * Returns the argument for 1 through 5 and 0 for any other value.
     */
    private static int pickConstant(int index) {
        switch (index) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
