/*
 * Wraps a one-shot network action: performing it sends a fixed-format packet that carries the
 * target entity's id and an amount.
 */
package dorrara;

public final class EffectTrigger implements Action {
    private final Entity target;
    private final int amount;

    public EffectTrigger(Board board, Entity target, int amount) {
        this.target = target;
        this.amount = amount;
    }

    public final void perform()
    {
        // The amount is narrowed to a byte, so values above 127 wrap; for example, 200 is sent as
        // -56.
        PacketSender.getInstance().sendFixedPacket(target.entityId, (byte) 0, (byte) amount, (short) 0);
    }

    private static int idxMap(int index) {
        switch (index) {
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
}
