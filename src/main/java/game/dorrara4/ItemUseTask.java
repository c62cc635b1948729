/*
 * An Action that, when executed, sends the target's objectId and the slot through PacketSender2's
 * four-field message, with zeros in the other two fields.
 */
package game.dorrara4;

public final class ItemUseTask implements Action {
    private final Actor2 item;
    private final int slot;

    public ItemUseTask(Screen screen, Actor2 target, int slot) {
        item = target;
        this.slot = slot;
    }

    public final void execute() {
        PacketSender2.getInstance().sendFourFields(item.objectId, (byte) 0, (byte) slot, (short) 0);
    }

    private static int lookupCode(int code) {
        switch (code) {
            case 2:
                return 2;
            case 1:
                return 1;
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
