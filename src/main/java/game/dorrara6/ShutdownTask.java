/*
 * Action that, when run, clears the loaded game reference, enters the menu scene and closes the
 * server connection, in that order.
 */
package game.dorrara6;

public final class ShutdownTask implements Action {
    public ShutdownTask(MapScreen screen) {
    }

    public final void run2() {
        Game.loaded = null;
        MenuScene.getInstance().onEnter();
        ServerConnection.getInstance().close();
    }

}
