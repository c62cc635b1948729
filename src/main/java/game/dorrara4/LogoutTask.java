package game.dorrara4;

/**
 * Action that sends command 3 with the target's tag code through the
 * host's map renderer, then resets the game.
 */
public final class LogoutTask implements Action {

    private ButtonAction2 session;

    /** Supplies the code sent with the command. */
    private final TimedTag target;

    public LogoutTask(ButtonAction2 session, TimedTag target) {
        this.session = session;
        this.target = target;
    }

    public final void execute() {
        ButtonAction2 s = session;
        s.host.mapRenderer.sendCommand((byte) 3, (byte) target.tagCode);
        Game.resetGame();
    }
}
