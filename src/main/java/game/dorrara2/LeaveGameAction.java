/*
 * Command that, for the GameScreen2 it was built with, sets the battle view to mode 3, clears the
 * shared GameScreen2.cursor, and only then calls Game.leaveGame.
 */
package game.dorrara2;

public final class LeaveGameAction implements Command2 {

    private GameScreen2 screen;

    public LeaveGameAction(GameScreen2 screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.battleView.setMode(3);
        GameScreen2.cursor = null;
        Game.leaveGame();
    }

    private static int lookupCode(int code) {
        switch (code) {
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
