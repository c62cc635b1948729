/*
 * Command that calls onEnter on the ScrollMenu2 instance only when the player on the given game
 * screen has active5 above zero; otherwise it does nothing.
 */
package game.dorrara2;

public final class TimerCheckAction implements Command2 {
    private GameScreen2 game;

    public TimerCheckAction(GameScreen2 game) {
        this.game = game;
    }

    @Override
    public final void execute() {
        if (this.game.player.active5 > 0) {
            ScrollMenu2.getInstance().onEnter();
        }
    }

    private static int keyOffset(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
