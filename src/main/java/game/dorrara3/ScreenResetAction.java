package game.dorrara3;

/**
 * Passes the selected unit's buffer size to the battle listener.
 */
public final class ScreenResetAction implements Action {
    private GameScreen screen;

    public ScreenResetAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        screen.battleListener.handle(screen.selectedUnit.bufferSize, (byte)0, false);
    }
}
