/*
 * Action that hides loading, clears Game.label, disconnects the network client, loads map 0, then
 * activates the world scene.
 */
package game.dorrara4;

public final class ResetAction5 implements Action {
    public ResetAction5(Game owner) {
    }

    public final void execute() {
        Game.hideLoading();
        Game.label.clear();
        NetworkClient.getInstance().disconnect();
        TileMapLoader.loadMap(0, null);
        WorldScene.getInstance().activate();
    }
}
