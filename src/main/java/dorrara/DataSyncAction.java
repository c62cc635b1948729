/*
 * An Action that removes every slot from the board, sends the earlier slot count together with the
 * stored rows through PacketSender, then refreshes the layout content and closes the menu.
 */
package dorrara;

public final class DataSyncAction implements Action {
    private Board game;
    private final byte[][] data;

    public DataSyncAction(Board board, byte[][] rows) {
        game = board;
        data = rows;
    }

    public final void run5() {
        int size;
        // The loop walks from the last index down, and size holds the count read before it, so the
        // value sent is the original count; four slots send 4.
        for (int i = (size = game.slots.size()) - 1; i >= 0; i--) {
            SlotData gmItem = (SlotData) game.slots.elementAt(i);
            Board.removeSlot(game, gmItem);
        }
        PacketSender.getInstance().sendMatrix((short) size, (short) 0, data);
        game.layout.content.refresh();
        Game.closeMenu();
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int mapIndex(int i) {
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
        }
        return 0;
    }
}
