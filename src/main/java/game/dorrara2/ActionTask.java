/*
 * Adapts a GameContext to Command2: execute passes the stored context to the static
 * GameContext.runAction.
 */
package game.dorrara2;

public final class ActionTask implements Command2 {

     private GameContext handler;

    public ActionTask(GameContext handler) {
        this.handler = handler;
    }

    public final void execute() {
        GameContext.runAction(this.handler);
    }

    /**
     * Each case is a constant expression, and the method returns value itself for 1 through 5 and
     * 0 for any other input.
     */
    private static int indexOrZero(int value) {
        switch (value) {
            case 1:
                return 369 - 18 ^ 0x15e;
            case 2:
                return 0xa5 ^ 0xa7;
            case 3:
                return 486 - 129 ^ 0x166;
            case 4:
                return 521 - 247 ^ 0x116;
            case 5:
                return 842 - 837;
            default:
                return 0x25d ^ 0x25d;
        }
    }
}
