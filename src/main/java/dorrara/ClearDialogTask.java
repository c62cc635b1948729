/*
 * Action that, when run, sends message code 0 with a null payload through the shared packet sender
 * and then redraws the game, so the repaint follows the handed-off request.
 */
package dorrara;

public final class ClearDialogTask implements Action {
    public ClearDialogTask(GameScreen screen) {
        super();
    }

    private static int caseValueTwelve(int value) {
        switch (value) {
            case 0x1: {
                return 1;
            }
            case 0x2: {
                return 2;
            }
            case 0x3: {
                return 3;
            }
            case 0x4: {
                return 4;
            }
            case 0x5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }

    @Override
    public final void run5() {
        // The packet sender is fetched at run time through getInstance rather than held as a
        // field.
        PacketSender.getInstance().send(0, null);
        Game.redraw();
    }
}
