/*
 * Action that, when run, sends the slot's slotA, the stored value and the flag through the packet
 * sender, then closes the open dialog.
 */
package dorrara;

public final class ActivateAction2 implements Action {
    private final SlotData slot;
    private final int value;
    private final byte flag;

    public ActivateAction2(final ExitListener2 listener, final SlotData slot, final int value, final byte flag) {
        this.slot = slot;
        this.value = value;
        this.flag = flag;
    }

    public final void run5() {
        PacketSender.getInstance().sendByteByteShort(this.slot.slotA, this.value, this.flag);
        Game.closeDialog();
    }
}
