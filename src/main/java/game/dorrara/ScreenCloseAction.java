package game.dorrara;

/**
 * Resets the battle view of its {@link GameScene} to state 0 and clears
 * {@code Game.loaded}.
 */
public final class ScreenCloseAction implements Action {

    private GameScene screen;

    public ScreenCloseAction(GameScene screen) {
        this.screen = screen;
    }

    @Override
    public final void perform() {
        screen.battleView.setState((byte) 0);
        Game.loaded = null;
    }

    // Unused code table: returns 1..5 unchanged, 0 otherwise.
    private static int mapCode(int code) {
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
