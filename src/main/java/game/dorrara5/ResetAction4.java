/*
 * Sends byte 1 through MessageSender, then refreshes the game screen and shows the main display,
 * in that order.
 */
package game.dorrara5;

public final class ResetAction4 implements Action {
    public ResetAction4(CommandBinder binder) {
        super();
    }

    public final void execute() {
        MessageSender.getInstance().sendByte((byte) 1);
        Game.refreshScreen();
        Game.display.show();
    }
}
