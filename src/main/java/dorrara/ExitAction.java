/*
 * Action that clears the loaded game, enters the scroll menu screen and closes the network client.
 */
package dorrara;

public final class ExitAction implements Action {
    public ExitAction(final GameScreen screen) {
    }

    public final void run5() {
        Game.loaded = null;
        ScrollMenuScreen.getInstance().onEnter();
        NetworkClient.getInstance().close8();
    }
}
