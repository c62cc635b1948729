/*
 * Runs a fixed three-step reaction: it sends the single byte 1 through the MessageSender
 * singleton, closes the current dialog, then shows Game.display again. The ShowPromptAction
 * constructor argument is not kept.
 */
package game.dorrara5;

public final class NoopCallback implements Action {

    public NoopCallback(ShowPromptAction outer) {
    }

    public final void execute() {
        // The byte is sent before the dialog closes and the display is shown again.
        MessageSender.getInstance().sendByte((byte) 0x1);
        Game.closeDialog();
        Game.display.show();
    }

    /**
     * Returns its argument for 1 through 5, and 0 for every other value.
     */
    private static int selectKey(final int index) {
        switch (index) {
            case 0x1: {
                return 0x1;
            }
            case 0x2: {
                return 0x2;
            }
            case 0x3: {
                return 0x3;
            }
            case 0x4: {
                return 0x4;
            }
            case 0x5: {
                return 0x5;
            }
            default:
                return 0x0;
        }
    }

}
