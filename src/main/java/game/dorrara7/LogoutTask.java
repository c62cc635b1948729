/*
 * Action that sends the single byte 2 through the ServerSender, then closes the open dialog and
 * resets the display, in that order, each time run3 runs.
 */
package game.dorrara7;

public final class LogoutTask implements Action {

    public final void run3() {
        ServerSender.getInstance().sendByte((byte) 2);
        GameState.closeDialog();
        GameState.display.reset();
    }

    public LogoutTask(MenuOpenAction action) {
    }

    private static int selectConstant(int code) {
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
        }
        return 0;
    }
}
