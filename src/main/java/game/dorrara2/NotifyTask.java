/*
 * When executed, tells the battle view to refresh the unit at the game target's cursorCol2. The
 * target must be a BattleUnit or the cast fails.
 */
package game.dorrara2;

public final class NotifyTask implements Command2 {

    private GameScreen2 game;

    public NotifyTask(GameScreen2 game) {
        this.game = game;
    }

    public final void execute() {
        this.game.battleView.refreshUnit(((BattleUnit)this.game.target).cursorCol2);
    }

    /**
     * Returns 1 through 5 unchanged and 0 for anything else.
     */
    private static int valueFor(int n) {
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
