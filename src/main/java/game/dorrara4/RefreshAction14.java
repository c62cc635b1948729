/*
 * Runs GameState.refreshState on the GameState given at construction each time it runs.
 */
package game.dorrara4;

public final class RefreshAction14 implements Action {
    private GameState owner;

    public RefreshAction14(GameState owner) {
        this.owner = owner;
    }

    public final void run() {
        GameState.refreshState(owner);
    }
}
