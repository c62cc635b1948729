/*
 * Sends the stored index through the packet sender as a short; the given screen is ignored.
 */
package game.dorrara3;

public final class SetIndexAction implements Action {

    private final int index;

    public SetIndexAction(final GameScreen screen, final int index) {
        this.index = index;
    }

    public final void run() {
        PacketSender2.getInstance().sendIndex((short)index);
    }
}
