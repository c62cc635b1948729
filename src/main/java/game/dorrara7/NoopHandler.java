/*
 * Command2 whose run3 does nothing and whose constructor discards the screen it is given, so
 * running it has no effect.
 */
package game.dorrara7;

public final class NoopHandler implements Command2 {
    public final void run3() {
    }
    public NoopHandler(SpinWheelScreen screen) {
    }

    /**
     * Returns value unchanged for 0 to 5 and 0 for anything else.
     */
    private static int lookupValue(int value) {
        switch(value) {
            case 0:
            default:
                return 0;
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
    }
}
