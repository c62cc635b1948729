/*
 * Action that, in order, resets the game and controller state, closes the network client, loads
 * map 0 and enters the scroll menu screen.
 */
package dorrara;

public final class ShutdownTask implements Action {
    public ShutdownTask(final GameScreen gameScreen) {
    }

    @Override
    public final void run5() {
        Game.resetState();
        Game.controller.reset();
        NetworkClient.getInstance().close8();
        TileMap.loadMap(0, null);
        ScrollMenuScreen.getInstance().onEnter();
    }

}
