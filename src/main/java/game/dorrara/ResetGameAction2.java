/*
 * Sends the single byte 1 through PacketSender, then refreshes the screen and calls onShow on the
 * display, in that order; the binder passed in is not kept.
 */
package game.dorrara;

public final class ResetGameAction2 implements Action {

    public ResetGameAction2(ListenerBinder binder) {
    }

    public final void perform() {
        PacketSender.getInstance().sendByte(
                (byte) (938 - 937 + (341 - 341)));
        GameMain.refreshScreen();
        GameMain.display.onShow();
    }

    /**
     * Returns n for 1 to 5 and 0 otherwise; e.g. 588 - 544 ^ 45 is 44 ^ 45, which is 1.
     */
    private static int mapValue(int n) {
        switch (n) {
            case 1:
                return 588 - 544 ^ 45;
            case 2:
                return 434 ^ 432;
            case 3:
                return 1103 ^ 1100;
            case 4:
                return 4;
            case 5:
                return 1042 - 764 ^ 275;
            default:
                return 0;
        }
    }
}
