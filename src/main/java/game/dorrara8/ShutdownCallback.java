/*
 * Action that sends byte 1 through the shared PacketSender, then resets Game3 state and redraws
 * its display; the constructor ignores its dialog.
 */
package game.dorrara8;

public final class ShutdownCallback implements Action {

    public ShutdownCallback(ConfirmDialogAction2 dialog) {
    }

    public final void perform() {
        PacketSender.getInstance().sendByte((byte) 1);
         Game3.resetState();
         Game3.display.update();
    }

    /**
     * Returns 1 to 5 unchanged and any other value as 0.
     */
    private static int die(int i) {
                switch (i) {
                case 1: return 1;
                case 2: return 2;
                case 3: return 3;
                case 4: return 4;
                case 5: return 5;
                default: return 0;
                }
        }


}
