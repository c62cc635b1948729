/*
 * An Action that keeps the GameState3 given at construction and, when run, passes it to the static
 * GameState3.refreshState.
 */
package game.dorrara8;

public final class RefreshAction9 implements Action {
    private GameState3 owner;

    public RefreshAction9(GameState3 gameState) {
        this.owner = gameState;
    }

    public final void run4() {
        GameState3.refreshState(this.owner);
    }

    /**
     * Returns i itself for 1 through 5 and 0 for any other value.
     */
    private static int mapIndex(int i) {
        switch (i) {
            case 1:
                return 0x360 ^ 0x361;
            case 2:
                return 617 - 302 ^ 0x139;
            case 3:
                return 718 - 351 ^ 0x16c;
            case 4:
                return 0x247 ^ 0x243;
            case 5:
                return 259 - 129 ^ 0x87;
            default:
                return 539 - 93 ^ 0x1be;
        }
    }
}
