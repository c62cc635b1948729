/*
 * When run, sends its fixed command id through the screen's commandSender with a second argument
 * of 1, then clears Game.pendingAction.
 */
package dorrara;

public final class ScreenCommand implements Action {

    private final short commandId;

    private GameScreen screen;

    public ScreenCommand(GameScreen screen, short commandId) {
        this.screen = screen;
        this.commandId = commandId;
    }

    public final void run5() {
        screen.commandSender.sendCommand(commandId, 1);
        Game.pendingAction = null;
    }

    /**
     * Returns n for 1 to 5 and 0 for any other value.
     */
    private static int lookupCode(int n) {
        switch (n) {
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
            default: {
                return 0;
            }
        }
    }

}
