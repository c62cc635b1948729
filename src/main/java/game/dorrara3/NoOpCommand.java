/*
 * An Action whose constructor ignores its InventoryScreen argument and whose execute does nothing;
 * the private noopCode helper returns 1 through 5 unchanged and 0 otherwise.
 */
package game.dorrara3;

public final class NoOpCommand implements Action {
    public NoOpCommand(InventoryScreen handler) {
    }

    @Override
    public final void execute() {
    }

    private static int noopCode(int i) {
        switch (i) {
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
        }
        return 0;
    }
}
