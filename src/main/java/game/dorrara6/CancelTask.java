/*
 * Sends the entry's code, as an int, with a zero byte through the shared PacketSender; the state
 * argument is not kept.
 */
package game.dorrara6;

public final class CancelTask implements Action {
    private final ItemRecord entry;

    public CancelTask(GameState3 state, ItemRecord entry) {
        this.entry = entry;
    }

    public final void run2() {
        PacketSender.getInstance().sendShortByteFlush3((int)this.entry.code,(byte)0);
    }
}
