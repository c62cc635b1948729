package game.dorrara3;

/**
 * A Null Object action (NOP) for GameScreen3.
 * The {@code run} method performs no action when executed.
 */
public final class IdleAction implements Action {

    // The GameScreen3 reference is ignored.
    public IdleAction(final GameScreen3 gameScreen) {
    }

    /**
     * Executes nothing. 
     */
    public final void run() {
    }

}
