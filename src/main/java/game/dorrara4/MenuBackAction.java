/*
 * Sends integer 6 through PacketSender2's shared instance, then closes the popup.
 */
package game.dorrara4;

public final class MenuBackAction implements Action {
    public final void run() {
        PacketSender2.getInstance()
                .sendInt(0x326 ^ 0x320);
        Game.closePopup();
    }
}
