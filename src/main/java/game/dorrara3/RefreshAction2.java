package game.dorrara3;

/**
 * Action that closes the current view of the display.
 * The target GameScreen is unused.
 */
public final class RefreshAction2 implements Action {

    public RefreshAction2(final GameScreen screen) {
    }

    /**
     * Calls close on the global display instance.
     */
    public final void run() {
        Game2.display.close();
    }

}
