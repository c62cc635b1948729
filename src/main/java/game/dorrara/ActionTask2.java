/*
 * Stores a game state and hands it to GameState.process only when the action is performed.
 */
package game.dorrara;

public final class ActionTask2 implements Action {
    private GameState state;

    public ActionTask2(GameState gameState) {
        this.state = gameState;
    }

    public final void perform() {
        GameState.process(this.state);
    }

    /**
     * Returns the code itself for 1 to 5 and 0 otherwise; for example, case 1 is 351 ^ 350 = 1 and
     * the default is 403 ^ 403 = 0.
     */
    private static int mapIndex(int code) {
        switch (code) {
            case 1: {
                return 369 - 18 ^ 0x15e;
            }
            case 2: {
                return 0xa5 ^ 0xa7;
            }
            case 3: {
                return 486 - 129 ^ 0x166;
            }
            case 4: {
                return 521 - 247 ^ 0x116;
            }
            case 5: {
                return 842 - 837;
            }
        }
        return 0x25d ^ 0x25d;
    }
}
