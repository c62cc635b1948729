/*
 * Holds a list menu and, each time it runs, has that menu reload its item lines through
 * loadItemLines; it keeps no state beyond the menu reference.
 */
package dorrara;

public final class UpdateCommand3
implements Command {
    private ListMenu engine;

    public UpdateCommand3(ListMenu listMenu) {
        this.engine = listMenu;
    }

    public final void run5() {
        this.engine.loadItemLines();
    }

    /**
     * Returns 1 through 5 unchanged and 0 for every other value.
     */
    private static int lookupMode(int value) {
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
