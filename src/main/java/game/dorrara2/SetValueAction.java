/*
 * Command that sends an item id and a count through PacketSender and then records the same count
 * as the engine's quantity.
 */
package game.dorrara2;

public final class SetValueAction implements Command2 {
    private final int itemId;
    private final int count;

    /**
     * Only itemId and count are kept; the GameScreen2 argument is ignored.
     */
    public SetValueAction(GameScreen2 gameScreen2, int itemId, int count) {
        this.itemId = itemId;
        this.count = count;
    }

    public final void execute() {
        // itemId is narrowed to a short, so only its low 16 bits are sent: 70000 goes out as 4464.
        // count is passed unchanged.
        PacketSender.getInstance().sendTwoBytesFlush((short) this.itemId, this.count);
        // The engine's quantity is set after the send and does not wait for any reply.
        GameContext.getEngine().quantity = this.count;
    }

    private static int clampIndex(int i) {
        switch (i) {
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
