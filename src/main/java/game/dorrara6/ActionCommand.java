/*
 * Sends the stored index and mode, with the session engine's current state, through the owning map
 * screen's network, then refreshes the game.
 */
package game.dorrara6;

public final class ActionCommand implements Action {
    private MapScreen owner;
    private final int index;
    private final byte mode;

    public ActionCommand(MapScreen owner, int index, byte mode) {
        this.owner = owner;
        this.index = index;
        this.mode = mode;
    }

    public final void run2() {
        this.owner.network.send(this.index, this.mode, Game.session.engine.getState());
        Game.refreshGame();
    }
}
