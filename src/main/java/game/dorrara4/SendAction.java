/*
 * Action that sends the unit's cursorRow2, a zero byte, the slot narrowed to a byte, and a zero
 * short.
 */
package game.dorrara4;

public final class SendAction implements Action {
    private final int slot;
    private final Actor2 unit;

    public SendAction(GameState owner, Actor2 unit, int slot) {
        this.unit = unit;
        this.slot = slot;
    }

    public final void execute() {
        PacketSender2.getInstance().sendFourFields(unit.cursorRow2, (byte) 0, (byte) slot, (short) 0);
    }
}
