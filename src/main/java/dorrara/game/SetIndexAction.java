/*
 * Sends a fixed index through the packet sender; the screen argument is ignored.
 */
package dorrara.game;

public final class SetIndexAction implements MenuAction {

    private final int index;

    public SetIndexAction(GameScreen2 s, int i) {
        this.index = i;
    }

    public final void perform() {
        // The cast truncates to 16 bits, so 40000 would be sent as -25536.
        PacketSender.getInstance().sendIndex((short) this.index);
    }
}
