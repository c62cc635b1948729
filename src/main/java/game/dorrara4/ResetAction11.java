/*
 * Sends byte 2, closes the popup and activates the display; the constructor ignores its button
 * argument.
 */
package game.dorrara4;

public final class ResetAction11 implements Action {
    public ResetAction11(ButtonAction button) {
    }

    public final void run() {
        PacketSender2.getInstance()
                .sendByte((byte) (0x1ea ^ 0x1e8));
        Game.closePopup();
        Game.display.activate();
    }
}
