/*
 * An Action that, when run, passes the GameState3 it was built with to the static
 * GameState3.handleAction. All of its behaviour lives in that method, and this class keeps only
 * the reference.
 */
package game.dorrara6;

public final class TriggerAction implements Action {


    //// ============================================================
    //// Fields
    //// ============================================================

    private GameState3 state;

    //// ============================================================
    //// Constructor
    //// ============================================================

    public TriggerAction(GameState3 state) {
        this.state = state;
    }

    //// ============================================================
    //// Run — trigger game state
    //// ============================================================

    public final void run2() {
        // The same stored state is passed on every run; the class itself performs no checks.
        GameState3.handleAction(this.state);
    }


    /**
     * Maps keys 1 to 5 to themselves and any other key to 0; for example 4 gives 4.
     */
    private static int lookupCode(int key) {
        switch (key) {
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
