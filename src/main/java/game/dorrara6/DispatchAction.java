/*
 * Deferred action that, when run, hands the stored screen to the static GameScreen3.dispatch.
 */
package game.dorrara6;

public final class DispatchAction implements Action {
    private GameScreen3 target;

    public DispatchAction(GameScreen3 target) {
        this.target = target;
    }

    @Override
    public final void run2() {
        // Only the reference is kept, so dispatch sees the screen's state at run time, not at
        // construction.
        GameScreen3.dispatch(this.target);
    }

    /**
     * Returns its argument for 1 through 5 and 0 for any other value.
     */
    private static int lookupConstant(int value) {
        switch (value) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
}
