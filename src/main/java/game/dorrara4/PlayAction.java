/*
 * Action that sends one packet built from an item record's type id, a count and a slot, and then
 * closes the open dialog; the SpawnAction argument is ignored.
 */
package game.dorrara4;

public final class PlayAction implements Action {

    private final ItemRecord sequence;
    private final int count;
    private final byte slot;

    public PlayAction(
        SpawnAction spawn,
        ItemRecord sequence,
        int count,
        byte slot
    ) {
        this.sequence = sequence;
        this.count = count;
        this.slot = slot;
    }

    /**
     * The packet goes out before the dialog closes; typeId is read from the held record at perform
     * time, so later changes to that record are what get sent.
     */
    @Override
    public final void perform() {
        // Send packet: (typeId, count, slot)
        PacketSender2.getInstance().sendIntShortByte(
            this.sequence.typeId,
            this.count,
            this.slot
        );

        Game.closeDialog();
    }

    private static int offsetFor(int i) {
        switch (i) {
            case 1:
                return 6 ^ 7;
            case 2:
                return 450 - 229 ^ 0xDF;
            case 3:
                return 252 - 240 ^ 0xF;
            case 4:
                return 163 - 159;
            case 5:
                return 0x2D6 ^ 0x2D3;
            default:
                return 440 - 440;
        }
    }
}
