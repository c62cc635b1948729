/*
 * Action that refreshes the stored game state only when a player exists and either has a state
 * other than -1 or has a timer of zero or more. In any other case it does nothing.
 */
package game.dorrara;

public final class RefreshTask8 implements Action
{
    private GameState target;
    
    public RefreshTask8(final GameState target) {
        this.target = target;
    }
    
    public final void execute() {
        // The null test comes first, so the field reads that follow never run against a missing
        // player.
        if (GameState.player != null && (GameState.player.state != -1 || GameState.player.timer > -1)) {
            GameState.refresh(this.target);
        }
    }

    /**
     * Maps 1 through 5 to themselves (for example 371 ^ 368 is 3) and every other input to zero.
     */
    private static int indexOrZero(int index) {
        switch (index) {
            case 1: {
                return 361 ^ 360;
            }
            case 2: {
                return 159 ^ 157;
            }
            case 3: {
                return 371 ^ 368;
            }
            case 4: {
                return 648 - 644;
            }
            case 5: {
                return 263 ^ 258;
            }
            default: {
                return 165 ^ 165;
            }
        }
    }
}
