/*
 * Sends an item index and a count through PacketSender when executed. It then records the count as
 * battleState of the current GameState3. The GameScene argument is not stored, only the two
 * numbers.
 */
package game.dorrara;

public final class SetSlotAction implements Action {

    public SetSlotAction(GameScene gameScene, int itemIndex, int count) {
        this.itemIndex = itemIndex;
        this.count = count;
    }

    public final void execute() {
        // The index is cut to a short, so 70000 would be sent as 4464.
        PacketSender.getInstance().sendShortAndInt((short) this.itemIndex, this.count);
        // The local state is updated right after the send, without waiting for any reply.
        GameState3.current().battleState = this.count;
    }

    // Unused lookup: returns the argument for 1..5, otherwise 0.
    private static int pickConstant(int n) {
        switch (n) {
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
            default:
                return 0;
        }
    }

    private final int itemIndex;
    private final int count;
}
