/*
 * An Action whose execute does nothing; its constructor takes a StartCommand and keeps none of it.
 */
package game.dorrara5;

public final class EmptyAction implements Action {

    public EmptyAction(StartCommand startCommand) {}

    public final void execute() {
    }

    /**
     * Maps keys 1 through 5 to themselves and any other key to 0.
     */
    private static int lookupValue(int key) {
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
