/*
 * Action that asks the screen's connection for the player whose id is state.target.localPlayerId.
 */
package game.dorrara8;

public final class HudTask implements Action {
    private GameScreen2 state;

    public HudTask(GameScreen2 state) {
        this.state = state;
    }

    public void run4() {
        state.connection.requestPlayer((int)state.target.localPlayerId);
    }
}
