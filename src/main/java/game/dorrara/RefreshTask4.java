/*
 * An Action that, when performed, resets the GameState it was built with and then calls
 * Game.refresh, in that order.
 */
package game.dorrara;

public final class RefreshTask4
implements Action {
    private GameState owner;

    public RefreshTask4(GameState owner) {
        this.owner = owner;
    }

    public final void perform() {
        // owner must be non-null here, or this call throws NullPointerException.
        this.owner.reset();
        Game.refresh();
    }

    /**
     * Passes 1 to 5 through unchanged; any other input returns 0, so 9 gives 0.
     */
    private static int mapValue(int value) {
        switch (value) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
