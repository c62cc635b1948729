/*
 * Logout action: run4 sends a logout packet with flag 1, then clears all dialogs, then resets the
 * display. The MenuLoader passed to the constructor is ignored, so instances hold no state.
 */
package game.dorrara8;

public final class LogoutAction
implements Action
{
    public LogoutAction(MenuLoader menuLoader)
    {
    }

    public final void run4()
    {
        PacketSender.getInstance().sendLogout((byte) 1);
        GameCanvas.clearDialogs();
        GameCanvas.display.reset();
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
