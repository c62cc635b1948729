/*
 * A command that sends the stored item's itemId through PacketSender.sendByteAndFlush and then
 * closes the current dialog.
 */
package game.dorrara2;

public final class OffsetAction implements Command2
{
    private final ItemInfo entity;

    public OffsetAction(final SelectEntryCommand equipmentCommand, final ItemInfo equipmentInfo) {
        this.entity = equipmentInfo;
    }

    @Override
    public final void execute() {
        // itemId is cast to int for the call, and the send happens before the dialog closes.
        PacketSender.getInstance().sendByteAndFlush((int) this.entity.itemId);
        Game.closeDialog();
    }

    /**
     * Returns 1 to 5 unchanged (for example 71 ^ 68 = 3) and 0 for other input.
     */
    private static int selectSlot(final int num) {
        switch (num) {
            case 1: {
                return 974 - 973;
            }
            case 2: {
                return 964 - 962;
            }
            case 3: {
                return 284 - 213 ^ 0x44;
            }
            case 4: {
                return 334 - 330;
            }
            case 5: {
                return 0x238 ^ 0x23d;
            }
            default: {
                return 0x199 ^ 0x199;
            }
        }
    }
}
