/*
 * Action that sends an item record's code, followed by the byte 1, through the shared
 * PacketSender; the GameState3 passed to its constructor is ignored.
 */
package game.dorrara6;

public final class SendCommandTask implements Action {
    private static int case_(int key) {
        switch (key) {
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
        }
        return 0;
    }

    private final ItemRecord status;

    public SendCommandTask(GameState3 owner, ItemRecord status) {
        this.status = status;
    }

    public final void run2() {
        // status is final, so every run of the same task sends the same code.
        PacketSender.getInstance().sendShortByteFlush3((int) this.status.code,
                (byte) 1);
    }

}
