/*
 * Sends short 0 and byte 1 over the display's network with sendShortByteReverse.
 */
package game.dorrara5;

public final class SetFlagAction implements Action {
    public SetFlagAction(Board2 state) {
        super();
    }

    public final void execute() {
        Game.display.network.sendShortByteReverse(0, (byte) 1);
    }
}
