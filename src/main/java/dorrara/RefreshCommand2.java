/*
 * Holds a GameMenuScreen passed at construction and acts on it only when run5 is called.
 */
package dorrara;

public final class RefreshCommand2 implements Action {
    private GameMenuScreen state;

    public RefreshCommand2(GameMenuScreen screen) {
        this.state = screen;
    }

    /// Reloads the detail items of the owning {@link GameMenuScreen}.
    public final void run5() {
        ((GameMenuScreen) this.state).loadDetailItems();
    }

    /**
     * Returns code unchanged for 1 to 5 and 0 for anything else.
     */
    private static int lookupCount(int code) {
        switch (code) {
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
