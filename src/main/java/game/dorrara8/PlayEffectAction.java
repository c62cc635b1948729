/*
 * Action that sends the effect entry's typeId together with the stored slot and flag through the
 * shared PacketSender, then closes the open dialog.
 */
package game.dorrara8;

public final class PlayEffectAction implements Action {
    private final RecordEntry effect;
    private final int slot;
    private final byte flag;

    /**
     * The dialog argument is not kept; only the entry, slot and flag are stored for run4.
     */
    public PlayEffectAction(ShowDialogAction dialog, RecordEntry effect, int slot, byte flag) {
        this.effect = effect;
        this.slot = slot;
        this.flag = flag;
    }

    public final void run4() {
        PacketSender.getInstance().sendShortIntByte(this.effect.typeId, this.slot, this.flag);
        GameCanvas.closeDialog();
    }

    private static int pickCode(int value) {
        switch(value) {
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
