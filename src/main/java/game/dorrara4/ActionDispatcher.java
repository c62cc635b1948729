/*
 * Forwards a stored code and index range to a GameState, choosing its normal or alternate handler
 * from the static GameState.mode each time the action runs; the code and range never change after
 * construction.
 */
package game.dorrara4;

public final class ActionDispatcher implements Action
{
    private GameState owner;
    private final short code;
    private final int startIndex;
    private final int endIndex;

    public ActionDispatcher(final GameState owner, final short code, final int startIndex, final int endIndex) {
        this.owner = owner;
        this.code = code;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    /**
     * Mode 0 and the XOR-computed constant both take the plain handle path, and every other mode
     * goes to handleAlternate; the return keeps both handlers from running for one call.
     */
    public final void perform() {
        if (GameState.mode != 0 && GameState.mode != (0x76 ^ 0x74)) {
            owner.handleAlternate(code, startIndex, endIndex);
            return;
        }
        owner.handle(code, startIndex, endIndex);
    }

    private static int selectValue(final int n) {
        switch (n) {
            case 1: {
                return 0x18a ^ 0x18b;
            }
            case 2: {
                return 132 - 130;
            }
            case 3: {
                return 0x2d5 ^ 0x2d6;
            }
            case 4: {
                return 809 - 805;
            }
            case 5: {
                return 50 - 31 ^ 0x16;
            }
            default: {
                return 0x31f ^ 0x31f;
            }
        }
    }
}
