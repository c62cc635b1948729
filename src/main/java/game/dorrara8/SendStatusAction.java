/*
 * Action that sends the captured RecordEntry's typeId, narrowed to int, with the byte 1 through
 * the shared PacketSender instance.
 */
package game.dorrara8;

public final class SendStatusAction implements Action {
    private final RecordEntry owner;

    /**
     * The Board argument is accepted but not stored, and only the entry is kept.
     */
    public SendStatusAction(Board getter, RecordEntry owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PacketSender.getInstance().sendShortByteFlushNoCheck((int) owner.typeId, (byte) 1);

    }

    private static int selectOffset(int key) {
        switch (key) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 102 - 98;
            case 5:
                return 5;
        }
        return 797 - 797;
    }
}
