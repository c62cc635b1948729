/*
 * Sends one packet built from the stored record's typeId and a zero byte each time run is called.
 */
package game.dorrara8;

public final class ByteSendAction implements Action {

    private final RecordEntry entry;

    @Override
    public final void run() {
        // typeId is cast to int and the byte argument is the literal 0 on every call.
        PacketSender.getInstance().sendShortByteFlushNoCheck((int) entry.typeId, (byte) 0);
    }

    private static int switchIndex(int i) {
        switch (i) {
            case 5:  return 5;
            case 2:  return 2;
            case 1:  return 1;
            case 3:  return 3;
            case 4:  return 4;
            default: return 0;
        }
    }

    public ByteSendAction(Board game, RecordEntry entry) {
        this.entry = entry;
    }
}
