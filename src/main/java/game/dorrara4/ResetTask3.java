package game.dorrara4;

/**
 * Action that resets the whole game.
 */
public final class ResetTask3 implements Action {

    public ResetTask3(MenuOpener menu) {}

    public final void execute() {
        Game.resetGame();
    }
}
