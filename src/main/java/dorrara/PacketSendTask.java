/*
 * Sends a slot request through the shared PacketSender for the slotA value of the SlotData given
 * at construction.
 */
package dorrara;

/**
 * Task that sends a request for the entry's slot.
 */
public final class PacketSendTask implements Action {

    private final SlotData entry;

    /**
     * Only the entry is stored; the GameState3 argument is ignored.
     */
    public PacketSendTask(final GameState3 game, final SlotData entry) {
        this.entry = entry;
    }

    public final void run5() {
        // slotA is read when run5 runs, not at construction, and the second argument is the fixed
        // byte value 1 on every call.
        PacketSender.getInstance().sendSlotRequest((int)this.entry.slotA, (byte)(0x9b ^ 0x9a));
    }

    private static int caseDelta(final int i) {
        switch (i) {
            case 1: {
                return 492 - 429 ^ 0x3e;
            }
            case 2: {
                return 0x3b ^ 0x39;
            }
            case 3: {
                return 664 - 329 ^ 0x14c;
            }
            case 4: {
                return 0x385 ^ 0x381;
            }
            case 5: {
                return 336 - 73 ^ 0x102;
            }
            default: {
                return 496 - 277 ^ 0xdb;
            }
        }
    }
}
