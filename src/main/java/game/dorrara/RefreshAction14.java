/*
 * Action holding the GameState given at construction. Performing it hands that state to the static
 * GameState.refreshState, so every perform refreshes the same state object.
 */
package game.dorrara;

public final class RefreshAction14 implements Action {
    private GameState owner;
    public RefreshAction14(GameState gameState) {
        this.owner = gameState;
    }

    public final void perform() {
        GameState.refreshState(this.owner);
    }
    private static int codeFor(int i) {
        switch (i) {
            case 1 : return 1;
            case 2 : return 2;
            case 3 : return 3;
            case 4 : return 4;
            case 5 : return 5;
        }
        return 0;
    }

}
