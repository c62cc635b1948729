/*
 * Action that reloads the held GameState by passing it to the static GameState.reloadState.
 */
package game.dorrara;

/**
 * The type Refresh action 7.
 */
public final class RefreshAction7 implements Action {
    private GameState session;

    /**
     * Instantiates a new Refresh action 7.
     *
     * @param session the session
     */
    public RefreshAction7(GameState session) {
        this.session = session;
    }

    @Override
    public final void execute() {
        GameState.reloadState(this.session);
    }

    /**
     * Returns n for 1 through 5 and 0 otherwise, e.g. 852 - 496 ^ 0x165 is 356 ^ 357 = 1.
     */
    private static int switchValue(int n) {
        switch (n) {
            case 1:
                return 852 - 496 ^ 0x165;
            case 2:
                return 752 - 389 ^ 0x169;
            case 3:
                return 500 - 497;
            case 4:
                return 0x2e6 ^ 0x2e2;
            case 5:
                return 0x34a ^ 0x34f;
            default:
                return 321 - 321;
        }
    }

}
