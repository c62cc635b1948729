/*
 * When run, passes command 0 with byte 1 to the display's battle listener.
 */
package game.dorrara3;

public final class MenuActionTask implements Action {

    public MenuActionTask(Board board) {
    }

    public final void run() {
        Game2.display.battleListener.onCommand(0, (byte) 1);
    }
}
