/*
 * Menu action that sends the chosen item's level as a short through the packet sender, then closes
 * the open dialog.
 */
package game.dorrara3;

final public class ItemSelectAction2 implements Action {

    private final ItemEntry target;

    /**
     * The session argument is not stored; only the target entry is kept for run.
     */
    public ItemSelectAction2(ClientSession session, ItemEntry target) {
        this.target = target;
    }

    public final void run() {
        PacketSender2.getInstance().sendConstantShort(target.level);
        Game3.closeDialog();
    }

    private static int indexOrZero(int i) {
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
