/*
 * Flushes every item record of the game context, then sends the pending-record count, the column
 * count and the byte matrix through PacketSender. Last, it resets the session buffer and refreshes
 * the screen.
 */
package game.dorrara2;

public final class FlushAndSendAction implements Command2 {
    private GameContext world;
    private final byte[][] data;

    public FlushAndSendAction(GameContext world, byte[][] data) {
        this.world = world;
        this.data = data;
    }

    public final void execute() {
        int size = world.itemRecords.size();
        // Walks from the last record to the first; an empty vector skips the loop entirely.
        while (--size >= 0) {
            ItemRecord record = (ItemRecord)world.itemRecords.elementAt(size);
            GameContext.flushRecord(world, record);
        }

        // pendingRecords is measured after the flush, and the cast to short wraps counts above
        // 32767.
        PacketSender.getInstance().sendByteMatrix((short)world.pendingRecords.size(),
                GameContext.columnCount, data);
        world.session.buffer.reset();
        Game.refreshScreen();
    }

    private static int pickSize(int code) {
        switch (code) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
