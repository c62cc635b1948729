/*
 * Releases each ItemSlot held by a GameContext, then sends the entry count, the shared
 * GameContext.sendMode and the stored payloads as one short-grid message, refreshes the panel list
 * and closes the menu.
 */
package game.dorrara7;

public final class PacketFlushTask implements Action {

    public final void run3() {
        // Goes from the last slot to the first, so if releaseSlot removes from context.slots, the
        // indices still to visit do not shift.
        for (int i = context.slots.size() - 1; i >= 0; i--) {
            ItemSlot slot = (ItemSlot) context.slots.elementAt(i);
            GameContext.releaseSlot(context, slot);
        }
        // The entry count is read after the release loop and cut to a short.
        ServerSender.getInstance().sendShortGrid(
                (short) context.entries.size(), GameContext.sendMode, payloads);
        context.panel.list.refresh();
        GameState.closeMenu();
    }

    public PacketFlushTask(GameContext context, byte[][] payloads) {
        this.context = context;
        this.payloads = payloads;
    }

    private GameContext context;
    private final byte[][] payloads;

    private static int selectConstant(int code) {
        switch (code) {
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
