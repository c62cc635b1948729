/*
 * Action that, when run, sends action code 2 for the local player's id through the display's
 * command sender. The Board2 argument is ignored.
 */
package dorrara;

public final class SettingCommand implements Action {
    public SettingCommand(Board2 board) {
    }

    public final void run5() {
        Game.display.commandSender.sendAction((int) Game.display.player.localPlayerId, (byte) 2);
    }

    /**
     * Maps 1 to 5 to themselves and everything else to 0.
     */
    private static int lookupDelay(int code) {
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
