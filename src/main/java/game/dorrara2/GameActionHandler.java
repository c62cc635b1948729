/*
 * Command that, when run, moves the owning screen's view focus to the current target's second
 * cursor row, passing 0 as the second argument.
 */
package game.dorrara2;

public final class GameActionHandler implements Command2 {
    private GameScreen2 owner;

    private static int codeToValue(int v0) {
        switch (v0) {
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

    public final void execute() {
        // The target is cast to BattleUnit, so execute throws ClassCastException if it holds any
        // other kind of object.
        this.owner.view.focusRow(((BattleUnit) this.owner.target).cursorRow2, 0);
    }

    public GameActionHandler(GameScreen2 o) {
        this.owner = o;
    }
}
