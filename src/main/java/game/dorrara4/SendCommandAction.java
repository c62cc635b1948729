/*
 * Sends a request through the shared PacketSender2 instance, made of the stored record's id and a
 * zero byte. The page argument is ignored.
 */
package game.dorrara4;

public final class SendCommandAction implements Action {
    
    private final ItemRecord target;
    
    public SendCommandAction(GameState page, ItemRecord record) {
        this.target = record;
    }
    
    public final void execute() {
        // The id is cast to int before the call.
        PacketSender2.getInstance().sendShortByteFlushE((int) this.target.id, (byte) 0);
    }

    /**
     * Returns 1 to 5 unchanged and 0 otherwise.
     */
    private static int mapIndex(int index) {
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
