/*
 * An action that, when executed, sends the pair 12 and the stored item's level through the shared
 * PacketSender2 instance; the screen passed to the constructor is not kept.
 */
package game.dorrara3;

public final class SelectItemAction implements Action {
    private final ItemEntry item;

    public SelectItemAction(Board2 screen, ItemEntry item) {
        this.item = item;
    }

    public final void execute() {
        PacketSender2.getInstance().sendBytePair(12, this.item.level);
    }

    private static int selectConstant(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
