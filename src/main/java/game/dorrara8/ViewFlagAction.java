/*
 * Action that sends command 0 with byte 1 through the display's connection. The board passed to
 * the constructor is ignored, so every instance does the same thing.
 */
package game.dorrara8;

public final class ViewFlagAction implements Action {
    public ViewFlagAction(Board board) {
    }

    public final void run4() {
        GameCanvas.display.connection.sendCommand(0, (byte) 1);
    }

    private static int caseValue(int x) {
        switch (x) {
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
