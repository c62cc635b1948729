/*
 * Action that sends byte 2 through the PacketSender singleton, pops the current screen and then
 * calls onShow on Game.display. The ShowDialogAction passed in is not kept.
 */
package game.dorrara;

public final class ReturnAction2 implements Action {
    public ReturnAction2(ShowDialogAction source) {
    }

    public final void perform() {
        PacketSender.getInstance().sendByte((byte) 2);
        Game.popScreen();
        Game.display.onShow();
    }
    private static int codeFor(int i) {
        switch (i) {
            case 1 : return 1;
            case 2 : return 2;
            case 3 : return 3;
            case 4 : return 4;
            case 5 : return 5;
        }
        return 0;
    }

}
