/*
 * Command that confirms the current choice. If the display's heading resolves to a battle unit,
 * the click goes to the battle view for that unit's local player; otherwise the board menu's
 * confirm command runs. Both paths end with a game refresh.
 */
package game.dorrara2;

public final class ConfirmSelectionAction implements Command2 {

    private Board board;

    public ConfirmSelectionAction(Board board) {
        this.board = board;
    }

    public final void execute() {
        BattleUnit unit;
        // A null result from findActor sends control to the menu's confirm command instead of the
        // battle view.
        if ((unit = ((BattleUnit) Game.display.findActor(Game.display.heading))) != null) {
            Game.display.battleView.handleClick(unit.localPlayerId, (byte) 1);
        } else {
            this.board.menu.confirm.execute();
        }

        Game.refresh();
    }

    private static int codeFor(int n) {
        switch (n) {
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
