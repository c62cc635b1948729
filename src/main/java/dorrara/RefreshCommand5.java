package dorrara;

/** Sends the target's local player id with code 3 through the screen's command sender. */
public final class RefreshCommand5 implements Action {
    private GameScreen screen;

    public RefreshCommand5(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run5() {
        CommandSender sender = this.screen.commandSender;
        GameState state = this.screen.target;
        sender.sendByteShortPair(state.localPlayerId, 3);
    }
}
